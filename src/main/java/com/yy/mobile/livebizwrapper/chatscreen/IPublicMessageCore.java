/*
 * Setter and getter pair for a shared MedalModelFactory instance.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.yy.mobile.livebizwrapper.chatscreen.parser.MedalModelFactory;

public interface IPublicMessageCore {
    void setMedalModelFactory(MedalModelFactory medalModelFactory);
    MedalModelFactory getMealModelFactory();
}
