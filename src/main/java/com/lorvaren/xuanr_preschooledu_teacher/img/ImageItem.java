/*
 * One selectable image: its id, thumbnail and full paths, and a selection flag. It is Serializable
 * so a list of these can travel in an intent extra.
 */
package com.lorvaren.xuanr_preschooledu_teacher.img;

import java.io.Serializable;

public class ImageItem implements Serializable {

	public String imageId;

	public String thumbnailPath;

	public String imagePath;

	public boolean isSelected = false;
}
