/*
 * Carries the query filter for the paged notice-user listing and the Excel export. Page number and
 * size are inherited from PageParam, and userId and noticeId are optional filters with chained
 * setters.
 */
package com.jt.cloud.module.company.controller.admin.companynoticeuser.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Because callSuper is set, equals, hashCode and toString also cover the inherited paging fields.
 */
@Schema(description = "管理后台 - 公司通知用户分页 Request VO")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class CompanyNoticeUserPageReqVO extends PageParam {

    @Schema(description = "用户id", example = "12436")
    private Long userId;

    @Schema(description = "公司通知id", example = "11004")
    private Long noticeId;

}
