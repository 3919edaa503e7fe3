/*
 * Groups image items under a bucket name, together with a count value.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import java.util.List;

public class ImageBucket {

    public int count = 0;

    public String bucketName;

    public List<ImageItem> imageList;

}
