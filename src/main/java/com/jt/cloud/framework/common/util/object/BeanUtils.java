/*
 * Null-tolerant wrappers over hutool's bean copying. The list overload maps each element through
 * the single-object overload, and the page overload converts its list through the list overload.
 * Each overload returns null for null input.
 */
package com.jt.cloud.framework.common.util.object;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.jt.cloud.framework.common.pojo.PageResult;

import java.util.List;

/**
 * Bean 转换工具，基于 hutool 的 BeanUtil
 */
public class BeanUtils {

    public static <T> T toBean(Object source, Class<T> targetClass) {
        return source == null ? null : BeanUtil.toBean(source, targetClass);
    }

    public static <S, T> List<T> toBean(List<S> source, Class<T> targetType) {
        // The final true is CollUtil.map's ignore-null flag, so null elements drop out of the
        // result list instead of appearing as null entries.
        return source == null ? null : CollUtil.map(source, s -> toBean(s, targetType), true);
    }

    public static <S, T> PageResult<T> toBean(PageResult<S> source, Class<T> targetType) {
        // Only the list is converted; total is copied over unchanged.
        return source == null ? null : new PageResult<>(toBean(source.getList(), targetType), source.getTotal());
    }

}
