package com.zennorix.health.model.doctor;

import com.norvivel.core.bean.Entity;

/**
 * 问诊对话内容
 */
public class Content extends Entity {

}
