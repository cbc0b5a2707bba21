// Stand-in for the host's IBaseCore: the marker of a core (a service looked up by interface).
package com.yymobile.core;

public interface IBaseCore {
}
