/*
 * Paging input that defaults to page 1 with 10 rows. A pageSize equal to PAGE_SIZE_NONE (-1) makes
 * BaseMapperX.selectPage return every matching row unpaged.
 */
package com.jt.cloud.framework.common.pojo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

/**
 * 分页参数
 */
@Schema(description = "分页参数")
@Data
public class PageParam {

    /**
     * 不分页：返回全部数据
     */
    public static final Integer PAGE_SIZE_NONE = -1;

    @Schema(description = "页码，从 1 开始", example = "1")
    private Integer pageNo = 1;

    @Schema(description = "每页条数", example = "10")
    private Integer pageSize = 10;

}
