// Stand-in for the host's HTTP ProgressListener: told how far a download has got.
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
