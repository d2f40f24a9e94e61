/*
 * Carries a list of label and value pairs under lvs, each pair held in the nested LvsBean; both
 * classes only store and return what their setters are given.
 */
package com.zennorix.health.model.search;

import com.norvivel.core.bean.Entity;

import java.util.List;

public class RespAutoFill extends Entity {

    private List<LvsBean> lvs;

    public List<LvsBean> getLvs() {
        return lvs;
    }

    public void setLvs(List<LvsBean> lvs) {
        this.lvs = lvs;
    }

    public static class LvsBean extends Entity {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
