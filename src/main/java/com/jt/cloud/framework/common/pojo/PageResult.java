/*
 * One page of rows together with the total number of matching rows. In BaseMapperX the total
 * counts every page, so it can exceed the list size.
 */
package com.jt.cloud.framework.common.pojo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果
 */
@Schema(description = "分页结果")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageResult<T> {

    @Schema(description = "数据")
    private List<T> list;

    @Schema(description = "总数")
    private Long total;

    /**
     * Each call returns a new ArrayList and a total of 0L, so a caller that adds to one empty
     * result does not change another.
     */
    public static <T> PageResult<T> empty() {
        return new PageResult<>(new ArrayList<>(), 0L);
    }

}
