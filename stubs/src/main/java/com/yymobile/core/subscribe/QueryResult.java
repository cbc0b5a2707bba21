// Stand-in for the host's subscribe QueryResult: whether the user follows an anchor, as far as
// the subscribe core knows (NotQueried until it has asked the server).
package com.yymobile.core.subscribe;

public enum QueryResult {
    NotQueried,
    Subscribe,
    NoSubscribe
}
