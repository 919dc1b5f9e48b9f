package com.jt.cloud.framework.apilog.core.annotation;

import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 访问日志标记：本服务没有访问日志，只作标记
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiAccessLog {

    /**
     * 操作类型
     */
    OperateTypeEnum operateType();

}
