/*
 * Holds a games list response: an AppBaseBean whose con list carries GameItem entries, each
 * exposing an id, name, image, content text and play address through getters only.
 */
package com.dravovel.xlyt.components.discovery.game;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * The games list.
 */
public class GameListBean extends AppBaseBean {
    private List<GameItem> con;

    /**
     * Returns the stored list itself, or null while con was never assigned.
     */
    public List<GameItem> getCon() {
        return con;
    }

    /**
     * One game entry; it has no setters, so its values come only from whatever fills the private
     * fields.
     */
    public static class GameItem {
        private String gameId;
        private String gameName;
        private String gameImg;
        private String gameContent;
        private String gamePlayUrl;

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameImg() {
            return gameImg;
        }

        public String getGameContent() {
            return gameContent;
        }

        public String getGamePlayUrl() {
            return gamePlayUrl;
        }
    }
}
