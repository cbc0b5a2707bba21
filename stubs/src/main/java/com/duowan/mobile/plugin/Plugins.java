// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.plugin;

public class Plugins {
}
