/*
 * Holds the data of a line chart, where each GraphPoint pairs a float value with a flag asking for
 * that stretch to be drawn dotted.
 */
package com.zennorix.health.ui.thyroid.widget;

import java.io.Serializable;

/**
 * 折线图的数据
 */
public class LineGraph {

    /**
     * 折线上的一个点，dotted为true时画虚线
     */
    public static class GraphPoint implements Serializable {

        private float value;
        private boolean dotted;

        public GraphPoint(float value, boolean dotted) {
            this.value = value;
            this.dotted = dotted;
        }
    }
}
