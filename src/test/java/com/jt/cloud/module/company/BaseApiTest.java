/*
 * Each test starts with stubbed system-server clients and with both notice tables emptied, then
 * drives requests through MockMvc. as() adds the bearer header that the stubs recognise. readExcel
 * parses downloaded workbooks, and jdbc lets tests insert and check rows directly.
 */
package com.jt.cloud.module.company;

import cn.idev.excel.FastExcel;

import com.jt.cloud.framework.common.pojo.CommonResult;
import com.jt.cloud.module.system.api.oauth2.OAuth2TokenApi;
import com.jt.cloud.module.system.api.permission.PermissionApi;
import com.jt.cloud.module.system.api.user.AdminUserApi;
import com.jt.cloud.module.system.api.user.dto.AdminUserRespDTO;

import jakarta.annotation.Resource;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.bean.override.mockito.MockitoBean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.mockito.ArgumentMatchers.anyCollection;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.when;

/**
 * MockMvc on the whole application and MariaDB (database company_test), with the system server's
 * Feign clients mocked: token "admin" is user 1 with every permission, token "guest" is user 3
 * (no department) with none.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/company_test?createDatabaseIfNotExist=true")
@AutoConfigureMockMvc
public abstract class BaseApiTest {

    /**
     * Fixture users that the getUser and getUserList stubs look up; user 3 has no department id or
     * name.
     */
    protected static final Map<Long, AdminUserRespDTO> USERS = Map.of(
            1L, user(1L, "A0001", "管理员", 100L, "总经办"),
            2L, user(2L, "A0002", "张三", 101L, "研发部"),
            3L, user(3L, "A0003", "李四", null, null));

    @Resource
    protected MockMvc mvc;
    @Resource
    protected JdbcTemplate jdbc;
    @MockitoBean
    protected AdminUserApi adminUserApi;
    @MockitoBean
    protected OAuth2TokenApi oauth2TokenApi;
    @MockitoBean
    protected PermissionApi permissionApi;

    @BeforeEach
    void setUpSystemServerAndTables() {
        // The catch-all stub comes first because Mockito uses the latest matching stub, so the
        // admin and guest stubs below override it. Any other token gets code 401, which the filter
        // treats as not logged in.
        when(oauth2TokenApi.checkAccessToken(anyString())).thenReturn(new CommonResult<Long>().setCode(401));
        when(oauth2TokenApi.checkAccessToken("admin")).thenReturn(CommonResult.success(1L));
        when(oauth2TokenApi.checkAccessToken("guest")).thenReturn(CommonResult.success(3L));
        // Permissions depend only on the user: user 1 is granted every permission and user 3 none.
        when(permissionApi.hasPermission(eq(1L), anyString())).thenReturn(CommonResult.success(true));
        when(permissionApi.hasPermission(eq(3L), anyString())).thenReturn(CommonResult.success(false));
        when(adminUserApi.getUserIdsList()).thenReturn(List.of(1L, 2L, 3L));
        // An unknown id gets a success with null data, as the system server does for a missing
        // user.
        when(adminUserApi.getUser(anyLong())).thenAnswer(i -> CommonResult.success(USERS.get(i.<Long>getArgument(0))));
        // Behaves like the remote list: duplicate ids collapse and unknown ids such as 99 are
        // dropped, so callers must cope with users missing from the answer.
        when(adminUserApi.getUserList(anyCollection())).thenAnswer(i -> CommonResult.success(
                i.<Collection<Long>>getArgument(0).stream().distinct().filter(USERS::containsKey).map(USERS::get).toList()));
        // TRUNCATE also resets auto-increment, so the first row each test creates gets id 1 and
        // tests can address rows as 1, 2, 3.
        jdbc.execute("TRUNCATE TABLE system_company_notice");
        jdbc.execute("TRUNCATE TABLE system_company_notice_user");
    }

    /**
     * The token is the key the stubs match on, e.g. "admin" resolves to user 1.
     */
    protected static MockHttpServletRequestBuilder as(String token, MockHttpServletRequestBuilder request) {
        return request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token);
    }

    /**
     * Every row of the first sheet, the header row included, cell index to text.
     */
    protected static List<Map<Integer, String>> readExcel(byte[] content) {
        // headRowNumber(0) returns the header row as data, so row 0 holds the column titles and
        // data rows start at index 1.
        return FastExcel.read(new ByteArrayInputStream(content)).headRowNumber(0).sheet().doReadSync();
    }

    private static AdminUserRespDTO user(Long id, String username, String nickname, Long deptId, String deptName) {
        AdminUserRespDTO user = new AdminUserRespDTO();
        user.setId(id);
        user.setUsername(username);
        user.setNickname(nickname);
        user.setDeptId(deptId);
        user.setDeptName(deptName);
        return user;
    }

}
