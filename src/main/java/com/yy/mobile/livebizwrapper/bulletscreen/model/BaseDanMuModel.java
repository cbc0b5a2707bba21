/*
 * Abstract subtype of BaseMedalModel that adds no members of its own.
 */
package com.yy.mobile.livebizwrapper.bulletscreen.model;

public abstract class BaseDanMuModel extends BaseMedalModel{

}
