/*
 * Tip texts for the list, reading and ad screens. The class and its nested Tip are Serializable,
 * so they can be put in a Bundle or an Intent extra.
 */
package com.garvetix.read.bean;

import java.io.Serializable;

public class TipBean implements Serializable {
    public Tip list_tips;
    public Tip read_tips;
    public Tip ad_tips;

    public static class Tip implements Serializable {
        public String tip;
        public String tip0;
        public String tip1;
        public String single_tip;
        public String finish_tip;
    }
}
