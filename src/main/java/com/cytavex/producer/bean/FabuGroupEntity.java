/*
 * Holds one film project tied to a crew id: film name and type id, theme, shooting schedule, place
 * and cycle, production credits, a contact email, story text, a header image, a state, an urgent
 * flag, a creation time and a read count. Every field is private and has a matching get/set pair.
 * Each getter returns the stored value as it is, and each setter assigns its argument with no
 * checks, defaults or conversion. The three schedule times are Strings, while the creation time is
 * a long, so the two kinds can't be compared without parsing.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class FabuGroupEntity implements Serializable{
	private int id;// 主键
	private int crewId;// 剧组ID
	private String filmName;// 影片名称
	/**
	 * Holds only a numeric type id. MovieTypeBean.getMoviesTypeName turns it into a display name,
	 * and gives a fixed message instead of a name for an id it doesn't know.
	 */
	private int movieId; // 影片类型ID
	private String theme; // 影片主题
	/**
	 * The three schedule fields take any String, and no date format is enforced here, unlike
	 * addTime, which is a numeric long.
	 */
	private String startTime;// 拍摄开始时间
	private String beginTime;// 入组时间
	private String endTime;// 送组时间
	private String shotPlace;// 拍摄地
	private String shotCycle;// 拍摄周期
	private String company;// 制片公司
	private String toStar;// 主要明星
	private String publisher;// 出品人
	private String fileProducer;// 联合制片人
	private String executivePorducer;// 执行制片人
	private String original;// 原著
	private String screenwriter;// 编剧
	private String director;// 导演
	private String deputyDirector;// 副导演
	private String performerOveral;// 表演总类
	private String email;// 邮箱
	private String storyIntroduction;// 故事简介
	private String messageImg;// 消息头像
	private int state;// 状态
	/**
	 * An int rather than a boolean, so any value can be stored; this class fixes no meaning for
	 * any particular value.
	 */
	private int urgent;//是否加急
	private long addTime;// 创建时间
	/**
	 * The only field with no inline note; like the other ints, it is 0 until its setter is called.
	 */
	private int readCount;

	public int getId() {
		return id;
	}

	/**
	 * Every setter here stores its argument directly, so a null String or a negative number is
	 * kept as given and comes back unchanged from the getter.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getCrewId() {
		return crewId;
	}

	public void setCrewId(int crewId) {
		this.crewId = crewId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public int getMovieId() {
		return movieId;
	}

	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getShotPlace() {
		return shotPlace;
	}

	public void setShotPlace(String shotPlace) {
		this.shotPlace = shotPlace;
	}

	public String getShotCycle() {
		return shotCycle;
	}

	public void setShotCycle(String shotCycle) {
		this.shotCycle = shotCycle;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getToStar() {
		return toStar;
	}

	public void setToStar(String toStar) {
		this.toStar = toStar;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getFileProducer() {
		return fileProducer;
	}

	public void setFileProducer(String fileProducer) {
		this.fileProducer = fileProducer;
	}

	public String getExecutivePorducer() {
		return executivePorducer;
	}

	public void setExecutivePorducer(String executivePorducer) {
		this.executivePorducer = executivePorducer;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getScreenwriter() {
		return screenwriter;
	}

	public void setScreenwriter(String screenwriter) {
		this.screenwriter = screenwriter;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getDeputyDirector() {
		return deputyDirector;
	}

	public void setDeputyDirector(String deputyDirector) {
		this.deputyDirector = deputyDirector;
	}

	public String getPerformerOveral() {
		return performerOveral;
	}

	public void setPerformerOveral(String performerOveral) {
		this.performerOveral = performerOveral;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStoryIntroduction() {
		return storyIntroduction;
	}

	public void setStoryIntroduction(String storyIntroduction) {
		this.storyIntroduction = storyIntroduction;
	}

	public String getMessageImg() {
		return messageImg;
	}

	public void setMessageImg(String messageImg) {
		this.messageImg = messageImg;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getUrgent() {
		return urgent;
	}

	public void setUrgent(int urgent) {
		this.urgent = urgent;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

}
