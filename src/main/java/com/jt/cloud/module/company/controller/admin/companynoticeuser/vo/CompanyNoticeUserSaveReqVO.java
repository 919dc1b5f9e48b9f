/*
 * Serves as the request body for both create and update, carrying id, userId and noticeId with
 * chained setters.
 */
package com.jt.cloud.module.company.controller.admin.companynoticeuser.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 公司通知用户新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class CompanyNoticeUserSaveReqVO {

    @Schema(description = "主键", requiredMode = Schema.RequiredMode.REQUIRED, example = "32030")
    private Long id;

    @Schema(description = "用户id", example = "12436")
    private Long userId;

    @Schema(description = "公司通知id", example = "11004")
    private Long noticeId;

}
