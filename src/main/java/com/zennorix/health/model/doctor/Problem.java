package com.zennorix.health.model.doctor;

import com.norvivel.core.bean.Entity;

/**
 * 问诊问题
 */
public class Problem extends Entity {

}
