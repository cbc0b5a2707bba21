// Stand-in shell: to be filled from its callers.
package com.yymobile.core.basechannel;

public class SessOnText {
}
