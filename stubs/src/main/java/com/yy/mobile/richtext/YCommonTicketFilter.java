// Stand-in shell: to be filled from its callers.
package com.yy.mobile.richtext;

public class YCommonTicketFilter {
}
