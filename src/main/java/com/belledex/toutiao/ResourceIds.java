package com.belledex.toutiao;

/**
 * Styleables read by index (declared in res/values/attrs.xml, in the order the views read them).
 */
public final class ResourceIds {

    public static final class styleable {
        /** [0] offColor, [1] onColor, [2] alertColor, [3] textColor */
        public static final int[] HabitRecordView = R.styleable.HabitRecordView;
        /** [0] orientation, [1] progress */
        public static final int[] ProgressLine = R.styleable.ProgressLine;
    }
}
