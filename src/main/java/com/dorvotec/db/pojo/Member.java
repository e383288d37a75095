/*
 * Holds one member profile and copies it to and from an AVObject under fixed string keys.
 * cloneFromAVObject reads thirteen keys into a new Member, and cloneToAVObject writes the same
 * thirteen keys back, so a round trip keeps every field except id. id is never read from or
 * written to an AVObject; it comes only from the constructors that take it or from setId. The
 * class implements Serializable, so any field added later must have a serializable type.
 */
package com.dorvotec.db.pojo;

import com.avos.avoscloud.AVObject;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户成员
 */
public class Member implements Serializable {

	/**
	 * Local record id; it stays null when a member is built from an AVObject or with the
	 * constructor that omits it.
	 */
	private Long             id;
	private String           memberId;     // 成员ID 
	private String           userId;       // 用户ID 
	private String           nickName;     // 姓名 
	private String           arg1;         // 预留字段
	private Integer          sex;          // 性别
	private Integer          bloodType;    // 血型
	private Integer          height;       // 身高
	private Integer          weight;       // 体重
	private String           note;         // 备注
	private Date             birthday;     // 生日 
	private Date             createTime;   // 创建时间
	private String           avatarLocal;  // 头像本地路径
	private String           avatarWeb;    // 头像网络路径
	
	public Member() {
	}

	public Member(Long id) {
		this.id = id;
	}

	/**
	 * Takes every field including id; the thirteen parameters after id follow the same order as
	 * the id-less constructor below.
	 */
	public Member(Long id, String memberId, String userId,
			String nickname, String arg1, Integer sex, Integer bloodType,
			Integer height, Integer weight, String note, Date birthday,
			Date createTime, String avatarLocal, String avatarWeb) {
		super();
		this.id = id;
		this.memberId = memberId;
		this.userId = userId;
		this.nickName = nickname;
		this.arg1 = arg1;
		this.sex = sex;
		this.bloodType = bloodType;
		this.height = height;
		this.weight = weight;
		this.note = note;
		this.birthday = birthday;
		this.createTime = createTime;
		this.avatarLocal = avatarLocal;
		this.avatarWeb = avatarWeb;
	}
	
	/**
	 * Leaves id null. cloneFromAVObject builds through this constructor, so its argument order
	 * must stay fixed: swapping two arguments of the same type, such as height and weight, would
	 * still compile but store values in the wrong fields.
	 */
	public Member(String memberId, String userId,
			String nickname, String arg1, Integer sex, Integer bloodType,
			Integer height, Integer weight, String note, Date birthday,
			Date createTime, String avatarLocal, String avatarWeb) {
		super();
		this.memberId = memberId;
		this.userId = userId;
		this.nickName = nickname;
		this.arg1 = arg1;
		this.sex = sex;
		this.bloodType = bloodType;
		this.height = height;
		this.weight = weight;
		this.note = note;
		this.birthday = birthday;
		this.createTime = createTime;
		this.avatarLocal = avatarLocal;
		this.avatarWeb = avatarWeb;
	}
	
	/**
	 * Reads each key with the getter that matches the field type. getInt returns a primitive int
	 * that is then autoboxed, so sex, bloodType, height and weight are never null in the returned
	 * Member.
	 */
	public static Member cloneFromAVObject(AVObject object) {
		return new Member(
				object.getString("memberId"),
				object.getString("userId"),
				object.getString("nickName"),
				object.getString("arg1"),
				object.getInt("sex"),
				object.getInt("bloodType"),
				object.getInt("height"),
				object.getInt("weight"),
				object.getString("note"),
				object.getDate("birthday"),
				object.getDate("createTime"),
				object.getString("avatarLocal"),
				object.getString("avatarWeb"));
	}
	
	/**
	 * Overwrites the thirteen keys on the given object in place and never writes id; this method
	 * does not save the object. Each key here must equal the one read in cloneFromAVObject, or the
	 * field would not come back on the next read.
	 */
	public void cloneToAVObject(AVObject object) {
		object.put("nickName", nickName);
		object.put("memberId", memberId);
		object.put("userId", userId);
		object.put("sex", sex);
		object.put("bloodType", bloodType);
		object.put("birthday", birthday);
		object.put("height", height);
		object.put("weight", weight);
		object.put("createTime", createTime);
		object.put("note", note);
		object.put("arg1", arg1);
		object.put("avatarLocal", avatarLocal);
		object.put("avatarWeb", avatarWeb);
	}

	public String getArg1() {
		return arg1;
	}

	public String getAvatarLocal() {
		return avatarLocal;
	}

	public String getAvatarWeb() {
		return avatarWeb;
	}

	public Date getBirthday() {
		return birthday;
	}

	public Integer getBloodType() {
		return bloodType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Integer getHeight() {
		return height;
	}

	public Long getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getNote() {
		return note;
	}

	public Integer getSex() {
		return sex;
	}

	public String getUserId() {
		return userId;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}

	public void setAvatarLocal(String avatarLocal) {
		this.avatarLocal = avatarLocal;
	}

	public void setAvatarWeb(String avatarWeb) {
		this.avatarWeb = avatarWeb;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setBloodType(Integer bloodType) {
		this.bloodType = bloodType;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickName(String nickname) {
		this.nickName = nickname;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

}
