package com.zennorix.health.model.doctor;

import com.norvivel.core.bean.Entity;

/**
 * 医生
 */
public class RespDoctor extends Entity {

}
