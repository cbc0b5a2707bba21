// Stand-in shell: to be filled from its callers.
package com.yy.mobile.imageloader;

public class ImageLoader {
}
