/*
 * Query builder whose IfPresent methods add a condition only when a filter value is given, so an
 * absent filter leaves the query unrestricted. Each method returns this, so calls chain.
 */
package com.jt.cloud.framework.mybatis.core.query;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

/**
 * 在 LambdaQueryWrapper 上增加值存在时才加入的条件
 */
public class LambdaQueryWrapperX<T> extends LambdaQueryWrapper<T> {

    public LambdaQueryWrapperX<T> eqIfPresent(SFunction<T, ?> column, Object val) {
        // ObjectUtil.isNotEmpty also treats an empty string or an empty collection or array as
        // absent, not only null.
        if (ObjectUtil.isNotEmpty(val)) {
            eq(column, val);
        }
        return this;
    }

    public LambdaQueryWrapperX<T> likeIfPresent(SFunction<T, ?> column, String val) {
        // Whitespace-only text is skipped. like matches the value anywhere in the column, e.g.
        // "新闻" matches "公司新闻一".
        if (StrUtil.isNotBlank(val)) {
            like(column, val);
        }
        return this;
    }

    /**
     * values 为 [开始, 结束]，缺一端时只按另一端比较
     */
    public LambdaQueryWrapperX<T> betweenIfPresent(SFunction<T, ?> column, Object[] values) {
        // ArrayUtil.get returns null for a null array or an index past the end, so a null, empty
        // or one-element array is accepted.
        Object val1 = ArrayUtil.get(values, 0);
        Object val2 = ArrayUtil.get(values, 1);
        // Both bounds given gives an inclusive BETWEEN; a single bound gives an open-ended ge or
        // le; no bound adds nothing.
        if (val1 != null && val2 != null) {
            between(column, val1, val2);
        } else if (val1 != null) {
            ge(column, val1);
        } else if (val2 != null) {
            le(column, val2);
        }
        return this;
    }

}
