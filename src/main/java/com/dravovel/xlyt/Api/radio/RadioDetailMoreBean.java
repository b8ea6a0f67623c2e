package com.dravovel.xlyt.Api.radio;

import com.dravovel.xlyt.model.AppBaseBean;

/**
 * Answer of the station studio "more" list (/djStudio/clickMore); nothing reads fields beyond the
 * base ones.
 */
public class RadioDetailMoreBean extends AppBaseBean {
}
