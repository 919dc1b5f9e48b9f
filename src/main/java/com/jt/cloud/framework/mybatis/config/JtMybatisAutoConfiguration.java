/*
 * Registers MyBatis-Plus pagination for MariaDB and a handler that fills the audit fields of
 * BaseDO. On insert it sets both times to one instant and creator and updater to the login user.
 * On update it sets only updateTime and updater. The user id comes from SecurityFrameworkUtils, so
 * a write made outside an authenticated request gets a null user.
 */
package com.jt.cloud.framework.mybatis.config;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;

import java.time.LocalDateTime;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * MyBatis-Plus 自动配置：分页插件，以及 BaseDO 的时间、创建者、更新者的自动填充
 */
@AutoConfiguration
public class JtMybatisAutoConfiguration {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // BaseMapperX reads page.getTotal(), and this interceptor fills it by running a count
        // query and adding the limit for the requested page.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler defaultDBFieldHandler() {
        return new MetaObjectHandler() {

            @Override
            public void insertFill(MetaObject metaObject) {
                // Taking the time once makes createTime and updateTime of a new row exactly equal.
                LocalDateTime now = LocalDateTime.now();
                // Converts the Long id to text for the String columns, e.g. 1L becomes "1", which
                // is the creator the notice test expects. It stays null when no one is logged in.
                String userId = StrUtil.toStringOrNull(SecurityFrameworkUtils.getLoginUserId());
                strictInsertFill(metaObject, "createTime", LocalDateTime.class, now);
                strictInsertFill(metaObject, "updateTime", LocalDateTime.class, now);
                strictInsertFill(metaObject, "creator", String.class, userId);
                strictInsertFill(metaObject, "updater", String.class, userId);
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                // Only updateTime and updater change on update, so creator and createTime keep
                // their insert values.
                strictUpdateFill(metaObject, "updateTime", LocalDateTime.class, LocalDateTime.now());
                strictUpdateFill(metaObject, "updater", String.class,
                        StrUtil.toStringOrNull(SecurityFrameworkUtils.getLoginUserId()));
            }
        };
    }

}
