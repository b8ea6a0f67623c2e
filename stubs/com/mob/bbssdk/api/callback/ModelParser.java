// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): ModelParser, a member's map
// (e.g. "userInfo" of a profile answer) as a User.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.model.User;

import java.util.Map;

class ModelParser {

    @SuppressWarnings("unchecked")
    static User parseUser(Map map) {
        return Parser.parse((Map<String, Object>) map);
    }
}
