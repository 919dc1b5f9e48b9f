/*
 * Drives the notice endpoints end to end against the database: linking users on create and update,
 * logical deletion, the detail view with creator, linked users and neighbouring notices, filtered
 * paging, and Excel export. Each test creates its rows through the API as admin and relies on the
 * base class truncation so ids start at 1. Results are checked both in the JSON and directly with
 * SQL.
 */
package com.jt.cloud.module.company;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class CompanyNoticeControllerTest extends BaseApiTest {

    /**
     * Sends a JSON body as admin and requires HTTP 200 with code 0. The delete calls pass an empty
     * body.
     */
    private void send(MockHttpServletRequestBuilder request, String body) throws Exception {
        mvc.perform(as("admin", request).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
    }

    /**
     * Sorting by user_id makes the containsExactly checks independent of insertion order.
     */
    private List<Long> linkedUsers(long noticeId) {
        return jdbc.queryForList("SELECT user_id FROM system_company_notice_user WHERE notice_id = ? ORDER BY user_id",
                Long.class, noticeId);
    }

    @Test
    void createLinksEveryUserOrOnlyTheChosenOnes() throws Exception {
        // With no rangeFlag, every id from getUserIdsList, here 1, 2 and 3, is linked.
        send(post("/company/notice/create"), "{\"title\":\"全员\",\"typeFlag\":1}");
        // rangeFlag 2 links only the listed users. They are given as 3 then 2 and read back sorted
        // as 2, 3.
        send(post("/company/notice/create"), "{\"title\":\"部分\",\"rangeFlag\":2,\"userIds\":[{\"id\":3},{\"id\":2}]}");

        assertThat(linkedUsers(1)).containsExactly(1L, 2L, 3L);
        assertThat(linkedUsers(2)).containsExactly(2L, 3L);
        // "1" is admin's user id, filled in as text by the MyBatis handler.
        assertThat(jdbc.queryForObject("SELECT creator FROM system_company_notice WHERE id = 2", String.class)).isEqualTo("1");
    }

    @Test
    void updateReplacesTheLinks() throws Exception {
        send(post("/company/notice/create"), "{\"title\":\"旧\"}");
        // The update replaces the three links made on create with the single chosen user.
        send(put("/company/notice/update"), "{\"id\":1,\"title\":\"新\",\"rangeFlag\":2,\"userIds\":[{\"id\":2}]}");
        assertThat(linkedUsers(1)).containsExactly(2L);
        assertThat(jdbc.queryForObject("SELECT title FROM system_company_notice WHERE id = 1", String.class)).isEqualTo("新");

        // a missing rangeFlag means every user
        send(put("/company/notice/update"), "{\"id\":1,\"title\":\"新\"}");
        assertThat(linkedUsers(1)).containsExactly(1L, 2L, 3L);
    }

    @Test
    void deleteAndDeleteListAreLogical() throws Exception {
        for (int i = 0; i < 3; i++) {
            send(post("/company/notice/create"), "{\"title\":\"t\"}");
        }
        // delete takes one id and delete-list takes a comma-separated list.
        send(delete("/company/notice/delete").param("id", "1"), "");
        send(delete("/company/notice/delete-list").param("ids", "2,3"), "");

        // The sum is 3 because all three rows remain and each has deleted set, rather than being
        // removed.
        assertThat(jdbc.queryForObject("SELECT SUM(deleted) FROM system_company_notice", Long.class)).isEqualTo(3);
        // A logically deleted notice reads like a missing one: code 0 with no id.
        mvc.perform(as("admin", get("/company/notice/get")).param("id", "1"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data.id").value(nullValue()));
    }

    @Test
    void getGivesCreatorUsersAndNeighbours() throws Exception {
        send(post("/company/notice/create"), "{\"title\":\"一\"}");
        send(post("/company/notice/create"), "{\"title\":\"二\"}");
        send(post("/company/notice/create"), "{\"title\":\"三\"}");
        // a user the system server no longer has
        jdbc.update("INSERT INTO system_company_notice_user (user_id, notice_id) VALUES (99, 2)");

        // Notice 2 links users 1, 2 and 3 from creation plus the inserted 99, giving 4 entries. 99
        // has no nickname because the system server does not return it, user 2 carries its
        // department as the string "101", and user 3 has no deptId. nextId is the lower id 1 and
        // previouId the higher id 3, and both come back as strings.
        mvc.perform(as("admin", get("/company/notice/get")).param("id", "2"))
                .andExpect(jsonPath("$.data.title").value("二"))
                .andExpect(jsonPath("$.data.creatorName").value("管理员"))
                .andExpect(jsonPath("$.data.deptName").value("总经办"))
                .andExpect(jsonPath("$.data.userIds.length()").value(4))
                .andExpect(jsonPath("$.data.userIds[3].id").value(99))
                .andExpect(jsonPath("$.data.userIds[3].nickname").doesNotExist())
                .andExpect(jsonPath("$.data.userIds[1].nickname").value("张三"))
                .andExpect(jsonPath("$.data.userIds[1].deptId").value("101"))
                .andExpect(jsonPath("$.data.userIds[2].deptId").doesNotExist())
                .andExpect(jsonPath("$.data.nextId").value("1"))
                .andExpect(jsonPath("$.data.nextTitle").value("一"))
                .andExpect(jsonPath("$.data.previouId").value("3"))
                .andExpect(jsonPath("$.data.previouTitle").value("三"));
        // at both ends the missing neighbour stays null
        mvc.perform(as("admin", get("/company/notice/get")).param("id", "1"))
                .andExpect(jsonPath("$.data.nextId").value(nullValue()))
                .andExpect(jsonPath("$.data.previouId").value("2"));
        // Notice 3 is the highest id, so it has no previou neighbour and its next is 2.
        mvc.perform(as("admin", get("/company/notice/get")).param("id", "3"))
                .andExpect(jsonPath("$.data.nextId").value("2"))
                .andExpect(jsonPath("$.data.previouId").value(nullValue()));
        // An id with no notice still answers code 0, with no id in the data.
        mvc.perform(as("admin", get("/company/notice/get")).param("id", "99"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data.id").value(nullValue()));
    }

    @Test
    void detailAddsClassifyWithoutPermission() throws Exception {
        // typeFlag 2 is the type the detail view names 管理制度.
        send(post("/company/notice/create"), "{\"title\":\"制度\",\"typeFlag\":2}");

        // guest has no permissions yet gets 200, so the detail endpoint is reachable without any
        // granted permission, and it adds the classify text.
        mvc.perform(as("guest", get("/company/notice/get/detail")).param("id", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.title").value("制度"))
                .andExpect(jsonPath("$.data.classify").value("管理制度"));
    }

    @Test
    void pageAndPageListFilterAndPageNewestFirst() throws Exception {
        send(post("/company/notice/create"), "{\"title\":\"公司新闻一\",\"typeFlag\":1,\"platformType\":1}");
        send(post("/company/notice/create"), "{\"title\":\"公司新闻二\",\"typeFlag\":1,\"platformType\":2}");
        send(post("/company/notice/create"), "{\"title\":\"考勤制度\",\"typeFlag\":2,\"platformType\":1}");

        // Newest first: with 3 rows and a page size of 2, page 2 holds only the oldest notice, id
        // 1.
        mvc.perform(as("admin", get("/company/notice/page")).param("pageNo", "2").param("pageSize", "2"))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(1));
        // title is matched with like and platformType by equality; only 公司新闻一 satisfies both.
        mvc.perform(as("admin", get("/company/notice/page")).param("title", "新闻").param("platformType", "1"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].title").value("公司新闻一"));
        // The two createTime values form a range; rows created during the test fall outside it, so
        // the total is 0.
        mvc.perform(as("admin", get("/company/notice/page"))
                        .param("createTime", "2000-01-01 00:00:00", "2000-12-31 00:00:00"))
                .andExpect(jsonPath("$.data.total").value(0));
        // pageList is open to guest. typeFlag 1 matches two notices, and the newer, 公司新闻二, comes
        // first.
        mvc.perform(as("guest", get("/company/notice/pageList")).param("typeFlag", "1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[0].title").value("公司新闻二"));
    }

    @Test
    void exportWritesEveryMatchingNotice() throws Exception {
        // 12 notices exceed the default page size of 10, so the export must return rows beyond one
        // default page.
        for (int i = 1; i <= 12; i++) {
            send(post("/company/notice/create"), "{\"title\":\"通知" + i + "\",\"content\":\"内容\"}");
        }

        // Content-Disposition must mark the response as an attachment for the download.
        byte[] content = mvc.perform(as("admin", get("/company/notice/export-excel")))
                .andExpect(status().isOk())
                .andExpect(header().string(HttpHeaders.CONTENT_DISPOSITION, containsString("attachment")))
                .andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = readExcel(content);
        // Column titles in column order.
        assertThat(rows.get(0).values()).containsExactly("主键", "通知标题", "通知内容", "创建时间");
        // 13 rows are the header plus all 12 notices.
        assertThat(rows).hasSize(13);
        // Newest first: the first data row is id 12.
        assertThat(rows.get(1)).containsEntry(0, "12").containsEntry(1, "通知12").containsEntry(2, "内容");
        // createTime is written as yyyy-MM-dd HH:mm:ss text.
        assertThat(rows.get(1).get(3)).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
    }

}
