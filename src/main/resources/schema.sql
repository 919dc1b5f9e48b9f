CREATE TABLE IF NOT EXISTS system_company_notice (
    id            BIGINT       NOT NULL AUTO_INCREMENT COMMENT 'id',
    title         VARCHAR(255) NULL COMMENT '标题',
    content       LONGTEXT     NULL COMMENT '内容',
    range_flag    INT          NULL COMMENT '发布范围',
    img_url       VARCHAR(512) NULL COMMENT '封面图',
    summary       VARCHAR(1024) NULL COMMENT '摘要',
    dept_id       VARCHAR(64)  NULL COMMENT '发布范围分组id',
    classify      VARCHAR(64)  NULL COMMENT '详情分组',
    type_flag     INT          NULL COMMENT '类型标识',
    platform_type INT          NULL COMMENT '平台类型',
    creator       VARCHAR(64)  NULL COMMENT '创建者',
    create_time   DATETIME     NULL COMMENT '创建时间',
    updater       VARCHAR(64)  NULL COMMENT '更新者',
    update_time   DATETIME     NULL COMMENT '更新时间',
    deleted       TINYINT(1)   NOT NULL DEFAULT 0 COMMENT '是否删除',
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4 COMMENT '企业公告';

CREATE TABLE IF NOT EXISTS system_company_notice_user (
    id        BIGINT NOT NULL AUTO_INCREMENT COMMENT 'id',
    user_id   BIGINT NULL COMMENT '用户id',
    notice_id BIGINT NULL COMMENT '通知id',
    tenant_id BIGINT NULL COMMENT '租户id',
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4 COMMENT '企业公告关联人员信息';
