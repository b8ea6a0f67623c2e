// Stand-in for the forum SDK's frame (com.mob.bbssdk.model): User, a forum member as the server
// describes it (keys of the JSON "res" map of login, register and user info answers).
package com.mob.bbssdk.model;

import java.io.Serializable;

public class User implements Serializable {
    public long uid;
    public String userName;
    public String email;
    public String avatar;
    public int gender;
    public String sightml;
    public String birthday;
    public String residence;
    public String groupName;
    public int credits;
    public int threads;
    public int posts;
    public int allowPost;
    public int allowReply;

    @Override
    public String toString() {
        return "User{uid=" + uid + ", userName=" + userName + ", email=" + email + ", groupName=" + groupName + "}";
    }
}
