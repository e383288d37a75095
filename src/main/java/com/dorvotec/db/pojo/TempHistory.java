/*
 * Holds one temperature reading, keyed by historyId and linked to a member through memberId, and
 * copies it to and from an AVObject. cloneFromAVObject reads nine keys and cloneToAVObject writes
 * the same nine. The local id is left out in both directions. Unlike Member, this class does not
 * implement Serializable.
 */
package com.dorvotec.db.pojo;

import com.avos.avoscloud.AVObject;

import java.util.Date;

/**
 * 历史数据
 */
public class TempHistory {
	
	/**
	 * Local id; it is null after cloneFromAVObject, which uses the id-less constructor.
	 */
	private Long             id;
	private String           historyId;          // 历史数据Id
	private String           memberId;           // 成员id
	/**
	 * The field name and the AVObject key are both spelled envirementTemp. Changing the key string
	 * in only one of the two clone methods would break the round trip.
	 */
	private Float            envirementTemp;     // 环境温度
	private Float            targetTemp;         // 目标温度
	private String           note;               // 备注
	private String           arg1;               // 预留字段
	private Integer          device;             // 设备类型
	private Integer          target;             // 测试对象
	private Date             createTime;         // 创建时间
	
	public TempHistory() {
	}
	
	public TempHistory(Long id) {
		this.id = id;
	}

	public TempHistory(Long id, String historyId, String memberId,
			Float envirementTemp, Float targetTemp, String note, String arg1,
			Integer device, Integer target, Date createTime) {
		super();
		this.id = id;
		this.historyId = historyId;
		this.memberId = memberId;
		this.envirementTemp = envirementTemp;
		this.targetTemp = targetTemp;
		this.note = note;
		this.arg1 = arg1;
		this.device = device;
		this.target = target;
		this.createTime = createTime;
	}
	
	public TempHistory(String historyId, String memberId,
			Float envirementTemp, Float targetTemp, String note, String arg1,
			Integer device, Integer target, Date createTime) {
		super();
		this.historyId = historyId;
		this.memberId = memberId;
		this.envirementTemp = envirementTemp;
		this.targetTemp = targetTemp;
		this.note = note;
		this.arg1 = arg1;
		this.device = device;
		this.target = target;
		this.createTime = createTime;
	}

	/**
	 * Temperatures are read as double and narrowed to float, so any precision beyond float is
	 * lost. For example, a stored 36.55 comes back as the nearest float, about 36.549999. device
	 * and target come from getInt, so they are never null here.
	 */
	public static TempHistory cloneFromAVObject(AVObject object) {
		return new TempHistory(
				object.getString("historyId"),
				object.getString("memberId"),
				(float) object.getDouble("envirementTemp"),
				(float) object.getDouble("targetTemp"),
				object.getString("note"),
				object.getString("arg1"),
				object.getInt("device"),
				object.getInt("target"),
				object.getDate("createTime"));
	}
	
	/**
	 * Writes the Float fields, which cloneFromAVObject reads back through getDouble. It writes no
	 * id and does not save the object.
	 */
	public void cloneToAVObject(AVObject object) {
		object.put("historyId", historyId);
		object.put("memberId", memberId);
		object.put("envirementTemp", envirementTemp);
		object.put("targetTemp", targetTemp);
		object.put("note", note);
		object.put("arg1", arg1);
		object.put("device", device);
		object.put("target", target);
		object.put("createTime", createTime);
	}

	public String getArg1() {
		return arg1;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Integer getDevice() {
		return device;
	}

	public Float getEnvirementTemp() {
		return envirementTemp;
	}

	public String getHistoryId() {
		return historyId;
	}

	public Long getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNote() {
		return note;
	}

	public Integer getTarget() {
		return target;
	}

	public Float getTargetTemp() {
		return targetTemp;
	}

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDevice(Integer device) {
		this.device = device;
	}

	public void setEnvirementTemp(Float envirementTemp) {
		this.envirementTemp = envirementTemp;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setTarget(Integer target) {
		this.target = target;
	}

	public void setTargetTemp(Float targetTemp) {
		this.targetTemp = targetTemp;
	}
}
