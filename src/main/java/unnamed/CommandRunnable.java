/*
 * Builds a Runnable that, when run, reaches a PlayerMessageSender through target.player and sends
 * it one message whose message code and ErrorCode argument are picked by commandType. Four
 * constructors fix the command type to 1, 2, 8 or 7, and the fifth takes it from the caller.
 * Because the type and target are final, each call to run sends the same message again.
 */
package unnamed;

/**
 * Posts a message, chosen by {@link #commandType}, to the message sender
 * reachable from {@link #target}.
 */
public final class CommandRunnable implements Runnable {
	/**
	 * Selects which message run sends: values 0 through 8 each have their own case, and any other
	 * value, negatives included, takes the default branch.
	 */
	public final int commandType;
	/**
	 * Supplies the path to the sender: target.player must be a PlayerHolder, and its holder.sender
	 * receives the message.
	 */
	public final PlayerHolder2 target;

	/**
	 * The type is fixed to 1, so run sends message 1011 with ErrorCode(1); only the target is
	 * stored.
	 */
	public CommandRunnable(
			PlayerHolder2 target, int forcePlay, long playbackPosition,
			long APW) {
		super();
		commandType = 1;
		this.target = target;
	}

	/**
	 * The type is fixed to 2, so run sends message 1010 with ErrorCode(2).
	 */
	public CommandRunnable(PlayerHolder2 target, long value) {
		super();
		commandType = 2;
		this.target = target;
	}

	/**
	 * The caller picks the type directly. For example, option 3 sends message 1032 with
	 * ErrorCode(5), and option 42 falls to the default, which sends 1012 with ErrorCode(29).
	 */
	public CommandRunnable(PlayerHolder2 target, Object type,
			int option) {
		super();
		commandType = option;
		this.target = target;
	}

	/**
	 * The type is fixed to 8, so run sends message 1008 with ErrorCode(6).
	 */
	public CommandRunnable(PlayerHolder2 target, String url,
			long playPos, long APW) {
		super();
		commandType = 8;
		this.target = target;
	}

	/**
	 * The type is fixed to 7, so run sends message 1009 with ErrorCode(9).
	 */
	public CommandRunnable(
			PlayerHolder2 target, Format format,
			SourceSpec spec) {
		super();
		commandType = 7;
		this.target = target;
	}

	@Override
	public void run() {
		int type = commandType;
		PlayerHolder2 holder = target;
		switch (type) {
			case 0: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				// Throws ClassCastException if holder.player is not a PlayerHolder.
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				// The destination comes from sender.player.id, which must be a MediaId or the cast
				// throws; it passes through resolveId before sendMessage gets it.
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1007, new ErrorCode(20));
				return;
			}
			case 1: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1011, new ErrorCode(1));
				return;
			}
			case 2: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1010, new ErrorCode(2));
				return;
			}
			case 3: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1032, new ErrorCode(5));
				return;
			}
			case 4: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1031, new ErrorCode(8));
				return;
			}
			case 5: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1029, new ErrorCode(10));
				return;
			}
			// Cases 5 and 6 carry the same ErrorCode(10) and differ only in message code, 1029
			// versus 1014.
			case 6: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1014, new ErrorCode(10));
				return;
			}
			case 7: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1009, new ErrorCode(9));
				return;
			}
			case 8: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1008, new ErrorCode(6));
				return;
			}
			// Reached for every commandType outside 0 to 8, and only the constructor that takes an
			// option can produce such a value.
			default: {
				Object listener = holder.player;
				String tag = Constants.TAG;
				PlayerMessageSender sender = ((PlayerHolder) listener).holder.sender;
				sender.sendMessage(sender.resolveId((MediaId) sender.player.id), 1012, new ErrorCode(29));
				return;
			}
		}
	}

}
