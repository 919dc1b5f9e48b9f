/*
 * Common audit columns for entities. The fill settings tie these fields to the handler in
 * JtMybatisAutoConfiguration: INSERT fields are set once when a row is created, and INSERT_UPDATE
 * fields are set on insert and again on every update.
 */
package com.jt.cloud.framework.mybatis.core.dataobject;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 基础实体对象：创建、更新的时间和人，以及逻辑删除标记
 */
@Data
public abstract class BaseDO implements Serializable {

    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @TableField(fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /**
     * 创建者，登录用户的编号
     */
    @TableField(fill = FieldFill.INSERT)
    private String creator;

    /**
     * 更新者，登录用户的编号
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String updater;

    /**
     * 是否删除
     */
    private Boolean deleted;

}
