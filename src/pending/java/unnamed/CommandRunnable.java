package unnamed;

/**
 * Posts a message, chosen by {@link #commandType}, to the message sender
 * reachable from {@link #target}.
 */
public final class CommandRunnable implements Runnable {
	/**
	 * Fixed per constructor at 1, 2, 8 or 7; only the option constructor can select 0, 3 to 6 or a
	 * default value.
	 */
	public final int commandType;
	public final PlayerHolder2 target;

	public CommandRunnable(
			PlayerHolder2 target, int forcePlay, long playbackPosition,
			long APW) {
		super();
		commandType = 1;
		this.target = target;
	}

	public CommandRunnable(PlayerHolder2 target, long value) {
		super();
		commandType = 2;
		this.target = target;
	}

	public CommandRunnable(PlayerHolder2 target, Object type,
			int option) {
		super();
		// Any option outside 0 to 8 runs the default case.
		commandType = option;
		this.target = target;
	}

	public CommandRunnable(PlayerHolder2 target, String url,
			long playPos, long APW) {
		super();
		commandType = 8;
		this.target = target;
	}

	public CommandRunnable(
			PlayerHolder2 target, Format format,
			SourceSpec spec) {
		super();
		commandType = 7;
		this.target = target;
	}

	@Override
	public void run() {
		// Each case sends one fixed event id with one fixed argument to the same sender.
		int type = commandType;
		PlayerHolder2 holder = target;
		switch (type) {
			case 0: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				// Throws ClassCastException if holder.state is not a PlayerStateListener.
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1007, new IntArg(20));
				return;
			}
			case 1: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1011, new ErrorCode(1));
				return;
			}
			case 2: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1010, new ErrorCode(2));
				return;
			}
			case 3: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1032, new ErrorCode(5));
				return;
			}
			case 4: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1031, new ErrorCode(8));
				return;
			}
			case 5: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1029, new ErrorCode(10));
				return;
			}
			case 6: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1014, new IntArg(10));
				return;
			}
			case 7: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1009, new ErrorCode(9));
				return;
			}
			case 8: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1008, new ErrorCode(6));
				return;
			}
			// Covers every commandType with no case of its own.
			default: {
				StateListener listener = holder.state;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerStateListener) listener).player.messageSender;
				sender.send(sender.createEventInfo(), 1012, new IntArg(29));
				return;
			}
		}
	}

}
