/*
 * Covers create, update, get, delete and paging of notice-user links, the user names joined from
 * the system server, the permission check on paging, and export. link inserts rows straight
 * through SQL so each test controls which ids hold which pairs; ids start at 1 after truncation.
 */
package com.jt.cloud.module.company;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class CompanyNoticeUserControllerTest extends BaseApiTest {

    /**
     * Inserts the same pair the given number of times; duplicates are accepted and each gets its
     * own id.
     */
    private void link(long userId, long noticeId, int times) {
        for (int i = 0; i < times; i++) {
            jdbc.update("INSERT INTO system_company_notice_user (user_id, notice_id) VALUES (?, ?)", userId, noticeId);
        }
    }

    @Test
    void createUpdateAndGet() throws Exception {
        // create returns the new id, 1 in the empty table. Notice 7 is never created, so a link
        // does not need an existing notice.
        mvc.perform(as("admin", post("/company/notice-user/create")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"userId\":2,\"noticeId\":7}"))
                .andExpect(jsonPath("$.data").value(1));
        mvc.perform(as("admin", put("/company/notice-user/update")).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":1,\"userId\":3,\"noticeId\":7}"))
                .andExpect(jsonPath("$.data").value(true));

        mvc.perform(as("admin", get("/company/notice-user/get")).param("id", "1"))
                .andExpect(jsonPath("$.data.userId").value(3))
                .andExpect(jsonPath("$.data.noticeId").value(7));
        // A missing link answers code 0 with null data.
        mvc.perform(as("admin", get("/company/notice-user/get")).param("id", "99"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value(nullValue()));
    }

    @Test
    void deleteAndDeleteList() throws Exception {
        // Creates ids 1 to 4. After deleting 1, then 2 and 3, only id 4 is left, so these deletes
        // remove rows instead of flagging them.
        link(1, 1, 4);
        mvc.perform(as("admin", delete("/company/notice-user/delete")).param("id", "1")).andExpect(status().isOk());
        mvc.perform(as("admin", delete("/company/notice-user/delete-list")).param("ids", "2,3")).andExpect(status().isOk());

        assertThat(jdbc.queryForList("SELECT id FROM system_company_notice_user", Long.class)).containsExactly(4L);
    }

    @Test
    void pageFiltersPagesAndJoinsUsers() throws Exception {
        // Gives ids 1 to 3 for user 2 on notice 1, id 4 for user 3 on notice 1, and ids 5 and 6
        // for user 2 on notice 2.
        link(2, 1, 3);
        link(3, 1, 1);
        link(2, 2, 2);

        // The filter matches ids 1 to 3. Page 2 of size 2 holds only id 1, which shows the highest
        // ids come first. Nickname and username come from user 2.
        mvc.perform(as("admin", get("/company/notice-user/page"))
                        .param("userId", "2").param("noticeId", "1").param("pageNo", "2").param("pageSize", "2"))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(1))
                .andExpect(jsonPath("$.data.list[0].nickname").value("张三"))
                .andExpect(jsonPath("$.data.list[0].username").value("A0002"));
        // No match gives an empty list with a total of 0.
        mvc.perform(as("admin", get("/company/notice-user/page")).param("noticeId", "9"))
                .andExpect(jsonPath("$.data.total").value(0))
                .andExpect(jsonPath("$.data.list.length()").value(0));
        // a user the system server no longer has keeps the link, without name
        link(99, 2, 1);
        // Notice 2 now has ids 5, 6 and 7. The newest, id 7 for user 99, comes first and has no
        // nickname, while the older rows still show 张三.
        mvc.perform(as("admin", get("/company/notice-user/page")).param("noticeId", "2"))
                .andExpect(jsonPath("$.data.list[0].userId").value(99))
                .andExpect(jsonPath("$.data.list[0].nickname").doesNotExist())
                .andExpect(jsonPath("$.data.list[1].nickname").value("张三"));
        // guest has no permissions, so paging answers 403, unlike the notice detail and pageList
        // endpoints.
        mvc.perform(as("guest", get("/company/notice-user/page"))).andExpect(status().isForbidden());
    }

    @Test
    void exportWritesEveryMatchingLink() throws Exception {
        // Ids 1 to 11 link notice 5 and id 12 links notice 6, which the noticeId filter excludes.
        link(1, 5, 11);
        link(3, 6, 1);

        byte[] content = mvc.perform(as("admin", get("/company/notice-user/export-excel")).param("noticeId", "5"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> rows = readExcel(content);
        // Column titles in order, including the two user columns filled from the system server.
        assertThat(rows.get(0).values()).containsExactly("主键", "用户id", "公司通知id", "用户姓名", "用户工号");
        // The header plus the 11 rows of notice 5; with the default page size of 10, this shows
        // the export is not limited to one page.
        assertThat(rows).hasSize(12);
        // Newest first: id 11, linking user 1 to notice 5, with user 1's nickname and username.
        assertThat(rows.get(1).values()).containsExactly("11", "1", "5", "管理员", "A0001");
    }

}
