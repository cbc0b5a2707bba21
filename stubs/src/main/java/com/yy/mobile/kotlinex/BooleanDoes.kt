// Stand-in for the host's Boolean.does extension: runs the block and answers its result when the
// value is true, null otherwise (so `cond.does { a() } ?: b()` reads as an if/else).
package com.yy.mobile.kotlinex

inline fun <T> Boolean.does(block: () -> T): T? = if (this) block() else null
