/*
 * Holds a TV station's schedule as a two-level list. Each DayProgramItem pairs a datetime string
 * with its programItem list, and each programItem has an id, a name, a stationId, start and end
 * times and a replayUrl. Getters only; no sorting or date parsing is done here.
 */
package com.dravovel.xlyt.Api.listen;

import com.dravovel.xlyt.model.AppBaseBean;

import java.util.List;

/**
 * A TV station's schedule: one entry per day, today first.
 */
public class TVProgramBean extends AppBaseBean {
    private List<DayProgramItem> con;

    public List<DayProgramItem> getCon() {
        return con;
    }

    public static class DayProgramItem {
        private String datetime;
        /**
         * The day's program list, null if the day came without one.
         */
        private List<programItem> progamlist;

        public String getDatetime() {
            return datetime;
        }

        public List<programItem> getProgamlist() {
            return progamlist;
        }
    }

    public static class programItem {
        private String programId;
        private String programName;
        private String stationId;
        private String startTime;
        private String endTime;
        /**
         * A plain string; nothing here checks whether it is set before use.
         */
        private String replayUrl;

        public String getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getReplayUrl() {
            return replayUrl;
        }
    }
}
