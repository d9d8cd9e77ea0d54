package com.galdatix.mysteryriddles;

class MusicManager extends Resources {
	LevelMusicList levelMusics = new LevelMusicList().init();
	StageMusicList stageMusics = new StageMusicList().init();

	public final MusicManager init() {
		super.init();

		return this;
	}

	/**
	 * An exact match on level number and stage wins first. After that, the first stage with a
	 * non-empty list supplies its next id. With neither, a warning is printed and "" is returned.
	 */
	public final String getLevelMusic(Level level) {
		LevelMusic tmpLevelMusic;
		StageMusic tmpStageMusic;
		LevelMusicIterator levelsIt;
		StageMusicIterator stagesIt;

		levelsIt = levelMusics.objectEnumerator();

		while (levelsIt.hasNext()) {
			tmpLevelMusic = levelsIt.nextObject();

			if ((tmpLevelMusic.number == level.number) && (tmpLevelMusic.stage == level.stage))
				return tmpLevelMusic.id;
		}


		//Nie znalazl to szukaj stageu w ktorym mozliwe sa muzyki
		stagesIt = stageMusics.objectEnumerator();
		while (stagesIt.hasNext()) {
			tmpStageMusic = stagesIt.nextObject();

			if ((tmpStageMusic.stage == level.stage) && (tmpStageMusic.ids.count() != 0))
				return tmpStageMusic.nextId();
		}

		StdLang.print("Can't find music for level " + String.valueOf(level.id));

		return "";
	}

	@Override
	public final int load() {
		RcmFile rcm;
		int g;
		int g2;
		LevelMusic tmpLevelMusic;
		StageMusic tmpStageMusic;

		// load appends without clearing, so a second call duplicates entries and the earlier ones
		// win in getLevelMusic.
		rcm = Basics.loadRCMFile("data/musicQ.txt", 0);

		// Special levels are numbered lvl1 to lvlN, where N is specialLevels::i.
		for (g = 1; g <= rcm.getFloat("musics::specialLevels::i", 0, 0); g++) {
			tmpLevelMusic = new LevelMusic().init();
			tmpLevelMusic.number = (int)rcm.getFloat("musics::specialLevels::lvl" + String.valueOf(g) + "::level", 0, 0);
			tmpLevelMusic.stage = (int)rcm.getFloat("musics::specialLevels::lvl" + String.valueOf(g) + "::stage", 0, 0);
			tmpLevelMusic.id = rcm.getString("musics::specialLevels::lvl" + String.valueOf(g) + "::music", 0);
			this.levelMusics.addLast(tmpLevelMusic);
		}

		// musics::stages is the highest stage index and the loop includes it. A value of 5 yields
		// six entries, for stages 0 to 5.
		for (g = 0; g <= rcm.getFloat("musics::stages", 0, 0); g++) {
			tmpStageMusic = new StageMusic().init();
			tmpStageMusic.stage = g;

			for (g2 = 1; g2 <= rcm.getFloat("musics::stage" + String.valueOf(g) + "::i", 0, 0); g2++) {
				tmpStageMusic.ids.addLast(rcm.getString("musics::stage" + String.valueOf(g) + "::music" + String.valueOf(g2), 0));
			}

			this.stageMusics.addLast(tmpStageMusic);
		}

		return 0;
	}
}
