/*
 * Carries the body of an admin request that creates or updates a company notice, with chainable
 * Lombok setters, and the schema marks the id as required.
 */
package com.jt.cloud.module.company.controller.admin.companynotice.vo;

import cn.hutool.json.JSONObject;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 公司通知新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class CompanyNoticeSaveReqVO {

    @Schema(description = "主键", requiredMode = Schema.RequiredMode.REQUIRED, example = "25989")
    private Long id;

    @Schema(description = "通知标题")
    private String title;

    @Schema(description = "通知内容")
    private String content;

    /**
     * Audience entries arrive as untyped JSON objects, so this class checks none of their keys.
     */
    @Schema(description = "选择的用户id集合")
    private List<JSONObject> userIds;

    @Schema(description = "封面")
    private String imgUrl;

    @Schema(description = "摘要")
    private String summary;

    @Schema(description = "类型(1 全体 2 部门)")
    private Integer rangeFlag;

    /**
     * The flag's values are the codes listed in the schema text, and this class does not check
     * them.
     */
    @Schema(description = "类型标识，1 新闻资讯 2 管理制度 3 项目管理  4 门户轮播图")
    private Integer typeFlag;

    private Integer platformType;

    private String  query;

}
