/*
 * Adds a selectPage overload that takes PageParam and returns PageResult. It returns either every
 * matching row, with the total equal to the list size, or one page with the total counted by the
 * pagination interceptor.
 */
package com.jt.cloud.framework.mybatis.core.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.jt.cloud.framework.common.pojo.PageParam;
import com.jt.cloud.framework.common.pojo.PageResult;

import java.util.List;

/**
 * 在 BaseMapper 上增加返回 PageResult 的分页查询
 */
public interface BaseMapperX<T> extends BaseMapper<T> {

    default PageResult<T> selectPage(PageParam pageParam, Wrapper<T> queryWrapper) {
        // 不分页：查出全部
        if (PageParam.PAGE_SIZE_NONE.equals(pageParam.getPageSize())) {
            List<T> list = selectList(queryWrapper);
            // All rows were fetched, so the list size is the total.
            return new PageResult<>(list, (long) list.size());
        }
        // pageNo starts at 1. For example, pageNo 2 with pageSize 2 over 3 matching rows returns
        // one record and a total of 3.
        Page<T> page = selectPage(new Page<>(pageParam.getPageNo(), pageParam.getPageSize()), queryWrapper);
        return new PageResult<>(page.getRecords(), page.getTotal());
    }

}
