/*
 * Plain mutable record of one contribution ranking entry: a user id, the contribution value, an
 * avatar URL, a nickname and two noble levels, with toString printing every field.
 */
package com.yy.mobile.livebizwrapper.contribution;

public class ContributionBean {

    public long uid;

    public long contributionValue;

    public String headUrl;

    public String nick;


    public int nobleLevel;

    public int nobleLevel2;


    @Override
    public String toString() {
        return "ContributionBean{" +
                "uid=" + uid +
                ", contributionValue=" + contributionValue +
                ", headUrl='" + headUrl + '\'' +
                ", nick='" + nick + '\'' +
                ", nobleLevel=" + nobleLevel +
                ", noblelevel2=" + nobleLevel2 +
                '}';
    }
}
