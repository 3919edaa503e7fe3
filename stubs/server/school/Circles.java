// A replacement for the school server, for running and testing the app:
// the class circles area (seed: stubs/seed/circles.json). "circles" lists each class's circle (its
// id is the class's id in classes.json; a teacher sees the circles of her unit's classes); "posts"
// the topics posted in a circle with their pictures (file names, served at /files/) and the users
// who praised them; "comments" the text and voice comments on a post (above_id), a voice comment's
// content being its MP3 in Base64 as the app sends and reads it.
package school;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Circles implements Area {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	@Override
	public void register(Dispatcher dispatcher, final Store store) {
		dispatcher.on("TEACHER-PARENTCIRCLE", request -> circleList(store, request));
		dispatcher.on("TEACHER-GETCIRCLEINFO", request -> postList(store, request));
		dispatcher.on("TEACHER-HUATILEINFO", request -> commentList(store, request));
		dispatcher.on("TEACHER-SPEAKCIRCLE", request -> speak(store, request));
		dispatcher.on("TEACHER-SOMEPRAISE", request -> praise(store, request));
		dispatcher.on("TEACHER-DELECT-HUATI", request -> deletePost(store, request));
	}

	/** The circles of the classes of the teacher's unit, in seed order. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> teacherCircles(Store store, Map<String, Object> request) {
		List<Object> classIds = new ArrayList<Object>();
		for (Map<String, Object> schoolClass : Classes.teacherClasses(store, request)) {
			classIds.add(schoolClass.get("id"));
		}
		List<Map<String, Object>> circles = new ArrayList<Map<String, Object>>();
		for (Object item : store.list("circles")) {
			if (classIds.contains(((Map<String, Object>) item).get("id"))) {
				circles.add((Map<String, Object>) item);
			}
		}
		return circles;
	}

	/** The post of the request's id, when it is in one of the teacher's circles. */
	static Map<String, Object> teacherPost(Store store, Map<String, Object> request, Object id) {
		Map<String, Object> post = Store.byId(store.list("posts"), id);
		return post != null && ownCircle(store, request, post.get("circle_id")) ? post : null;
	}

	static boolean ownCircle(Store store, Map<String, Object> request, Object circleId) {
		for (Map<String, Object> circle : teacherCircles(store, request)) {
			if (circle.get("id").equals(circleId)) {
				return true;
			}
		}
		return false;
	}

	/** The comments on the post, oldest first. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> comments(Store store, Object postId) {
		List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
		for (Object item : store.list("comments")) {
			if (((Map<String, Object>) item).get("above_id").equals(postId)) {
				comments.add((Map<String, Object>) item);
			}
		}
		return comments;
	}

	/** PARENTCICLELISTINFO rows: [0] picture, [1] name, [2] posts, [3] subtitle, [4] latest post time, [5] id. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> circleList(Store store, Map<String, Object> request) {
		ArrayList<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> circle : teacherCircles(store, request)) {
			String latest = "";
			int posts = 0;
			for (Object item : store.list("posts")) {
				Map<String, Object> post = (Map<String, Object>) item;
				if (post.get("circle_id").equals(circle.get("id"))) {
					posts++;
					latest = latest.compareTo((String) post.get("time")) < 0 ? (String) post.get("time") : latest;
				}
			}
			ArrayList<String> row = new ArrayList<String>();
			row.add(store.picture(circle.get("picture")));
			row.add((String) circle.get("name"));
			row.add(String.valueOf(posts));
			row.add((String) circle.get("subtitle"));
			row.add(latest);
			row.add((String) circle.get("id"));
			rows.add(row);
		}
		Map<String, Object> answer = Store.ok();
		answer.put("PARENTCICLELISTINFO", rows);
		return answer;
	}

	/** SUCCESSFULINFO: the circle's posts, newest first, as the list and the detail screen read them. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> postList(Store store, Map<String, Object> request) {
		if (!ownCircle(store, request, request.get("ID"))) {
			return Store.error("没有这个圈子");
		}
		ArrayList<Object> posts = new ArrayList<Object>();
		for (Object item : store.list("posts")) {
			Map<String, Object> post = (Map<String, Object>) item;
			if (!post.get("circle_id").equals(request.get("ID"))) {
				continue;
			}
			List<Object> praisers = (List<Object>) post.get("praisers");
			ArrayList<String> pictures = new ArrayList<String>();
			for (Object name : (List<Object>) post.get("subjectpic")) {
				pictures.add(store.picture(name));
			}
			HashMap<String, Object> row = new HashMap<String, Object>();
			for (String key : new String[] { "id", "author_id", "name", "pic", "time", "content" }) {
				row.put(key, String.valueOf(post.get(key)));
			}
			row.put("subjectpic", pictures);
			row.put("goodnums", String.valueOf(praisers.size()));
			row.put("zanflag", praisers.contains(request.get("USERID")) ? "Y" : "N");
			row.put("innums", String.valueOf(comments(store, post.get("id")).size()));
			posts.add(0, row);
		}
		Map<String, Object> answer = Store.ok();
		answer.put("SUCCESSFULINFO", posts);
		return answer;
	}

	/** SUCCESSFULINFO: the post's comments, oldest first. */
	static Map<String, Object> commentList(Store store, Map<String, Object> request) {
		if (teacherPost(store, request, request.get("ID")) == null) {
			return Store.error("这条话题已经删除了");
		}
		ArrayList<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> comment : comments(store, request.get("ID"))) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			for (String key : new String[] { "id", "author_id", "name", "pic", "time", "contenttype", "content" }) {
				row.put(key, String.valueOf(comment.get(key)));
			}
			rows.add(row);
		}
		Map<String, Object> answer = Store.ok();
		answer.put("SUCCESSFULINFO", rows);
		return answer;
	}

	/**
	 * A new post (ID equals above_id) in circle_id with its pictures (baby_picbyte, Base64 JPEGs),
	 * or a comment on the post above_id: contenttype "1" text, "2" a voice MP3 in Base64.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> speak(Store store, Map<String, Object> request) {
		String id = String.valueOf(request.get("ID"));
		String content = request.get("content") == null ? "" : String.valueOf(request.get("content")).trim();
		if (content.isEmpty()) {
			return Store.error("内容不能为空");
		}
		Map<String, Object> teacher = store.teacher(request);
		Map<String, Object> entry = new HashMap<String, Object>();
		entry.put("id", id);
		entry.put("author_id", request.get("USERID"));
		entry.put("name", request.get("author_name"));
		entry.put("pic", teacher.get("headpicture"));
		entry.put("time", LocalDateTime.now().format(TIME));
		entry.put("content", content);
		if (id.equals(request.get("above_id"))) {
			if (!ownCircle(store, request, request.get("circle_id"))) {
				return Store.error("没有这个圈子");
			}
			List<Object> pictures = request.get("baby_picbyte") == null ? new ArrayList<Object>() : (List<Object>) request.get("baby_picbyte");
			if (pictures.size() > 9) {
				return Store.error("最多只能发9张图片");
			}
			List<Object> names = new ArrayList<Object>();
			for (Object picture : pictures) {
				String name = "circle-" + id + "-" + (names.size() + 1) + ".jpg";
				store.storeFile(name, Base64.getMimeDecoder().decode(String.valueOf(picture)));
				names.add(name);
			}
			entry.put("circle_id", request.get("circle_id"));
			entry.put("subjectpic", names);
			entry.put("praisers", new ArrayList<Object>());
			store.list("posts").add(entry);
			return Store.ok("发表成功");
		}
		if (teacherPost(store, request, request.get("above_id")) == null) {
			return Store.error("这条话题已经删除了");
		}
		entry.put("above_id", request.get("above_id"));
		entry.put("contenttype", "2".equals(request.get("contenttype")) ? "2" : "1");
		store.list("comments").add(entry);
		return Store.ok("评论成功");
	}

	/** Praise of the post ID by the teacher, once. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> praise(Store store, Map<String, Object> request) {
		Map<String, Object> post = teacherPost(store, request, request.get("ID"));
		if (post == null) {
			return Store.error("这条话题已经删除了");
		}
		List<Object> praisers = (List<Object>) post.get("praisers");
		if (praisers.contains(request.get("USERID"))) {
			return Store.error("已经点过赞");
		}
		praisers.add(request.get("USERID"));
		return Store.ok("点赞成功");
	}

	/** Deletes the teacher's own post talkid with its comments. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> deletePost(Store store, Map<String, Object> request) {
		Map<String, Object> post = teacherPost(store, request, request.get("talkid"));
		if (post == null) {
			return Store.error("这条话题已经删除了");
		}
		if (!post.get("author_id").equals(request.get("USERID"))) {
			return Store.error("只能删除自己发表的话题");
		}
		store.list("posts").remove(post);
		Iterator<Object> comments = store.list("comments").iterator();
		while (comments.hasNext()) {
			if (post.get("id").equals(((Map<String, Object>) comments.next()).get("above_id"))) {
				comments.remove();
			}
		}
		return Store.ok("删除成功");
	}
}
