/*
 * A plain mutable record of seven album-row strings with getters, setters and a debug toString.
 * Every field starts null until a setter runs. AlbumListAdapter reads the logo URL, names, song
 * time and type from it.
 */
package com.dravovel.scyt.custom;

public class AlbumListBean {
    private String albumid;
    private String albumname;
    private String albumlogurl;
    private String songname;
    private String songtime;
    private String albumanchorerson;
    private String type;

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getAlbumlogurl() {
        return albumlogurl;
    }

    public void setAlbumlogurl(String albumlogurl) {
        this.albumlogurl = albumlogurl;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public String getSongtime() {
        return songtime;
    }

    public void setSongtime(String songtime) {
        this.songtime = songtime;
    }

    public String getAlbumanchorerson() {
        return albumanchorerson;
    }

    public void setAlbumanchorerson(String albumanchorerson) {
        this.albumanchorerson = albumanchorerson;
    }

    /**
     * AlbumListAdapter compares this with "0" and "1" using equals on the returned value, so it
     * must be set before the row is shown.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; unset fields print as 'null'.
        return "AlbumListBean{" +
                "albumid='" + albumid + '\'' +
                ", albumname='" + albumname + '\'' +
                ", albumlogurl='" + albumlogurl + '\'' +
                ", songname='" + songname + '\'' +
                ", songtime='" + songtime + '\'' +
                ", albumanchorerson='" + albumanchorerson + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
