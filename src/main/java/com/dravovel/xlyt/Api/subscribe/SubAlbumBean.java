package com.dravovel.xlyt.Api.subscribe;

public class SubAlbumBean {
}
