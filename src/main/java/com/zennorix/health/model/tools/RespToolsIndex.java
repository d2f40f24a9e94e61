/*
 * Holds one list of RespDisIndex.Guide entries, the same type the discovery index uses for its
 * guides.
 */
package com.zennorix.health.model.tools;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 工具首页
 */
public class RespToolsIndex extends Entity {

    private List<RespDisIndex.Guide> list;

    public List<RespDisIndex.Guide> getList() {
        return list;
    }

    public void setList(List<RespDisIndex.Guide> list) {
        this.list = list;
    }
}
