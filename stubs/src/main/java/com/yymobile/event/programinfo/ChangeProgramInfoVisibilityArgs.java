// Stand-in shell: to be filled from its callers.
package com.yymobile.event.programinfo;

public class ChangeProgramInfoVisibilityArgs {
}
