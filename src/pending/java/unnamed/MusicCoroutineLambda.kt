/*
 * Holds the captured values and the resume point of one suspending body, picked by caseNumber from
 * branches 0 through 28 plus a default branch for the premium dialog. A caller starts a body
 * through invoke, which casts the receiver and continuation, builds a fresh copy with create and
 * calls invokeSuspend with Unit. invokeSuspend is a state machine driven by labels. Before a
 * suspending call it stores the next label in resumeLabel and parks any local it still needs in
 * extra, returns COROUTINE_SUSPENDED if the callee suspends, and on resume enters the matching
 * branch. The bodies load values into live holders, collect flows into observers and fragments,
 * save purchases, restore the music service and drain its intent channel, publish lyrics and
 * resolve playlist locations.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.dialogs.bottomsheet.premium.PremiumDialog
import com.pelvefen.music.dialogs.bottomsheet.tageditor.MetadataSourceSheetViewModel
import com.pelvefen.music.fragments.list.adapters.PlaylistViewModel
import com.pelvefen.music.fragments.player.bottomcontrols.PlayerBottomControlsMD3Fragment
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsMD3Fragment
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsMD4Fragment
import com.pelvefen.music.fragments.stats.ListeningStatsFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.TagField
import com.pelvefen.music.service.MusicService
import org.json.JSONObject
import java.util.Objects
import androidx.core.os.bundleOf

/**
 * Bodies of several two-argument suspend lambdas merged into one class.
 *
 * [caseNumber] selects the body, [firstArg] and [extra] hold the captured values
 * (or the lambda's receiver), and [resumeLabel] records where a suspended body resumes.
 */
@Suppress("UNCHECKED_CAST")
class MusicCoroutineLambda : SuspendLambda, TwoArgFunction {

  /**
   * Picks the branch in create, invoke and invokeSuspend. Values 0 to 28 have their own branches,
   * and any other value runs the premium dialog body, which create rebuilds with 29.
   */
  @JvmField val caseNumber: Int
  /**
   * The main captured object, cast to the type its case expects. It is set once in a constructor
   * and never reassigned.
   */
  @JvmField val firstArg: Any?
  @JvmField var extra: Any? = null
  /**
   * Starts at 0. It is set before each suspending call so the next invokeSuspend call enters the
   * right branch, and labels a case does not handle throw IllegalStateException. Case 28 uses it
   * to carry the playlist id instead.
   */
  @JvmField var resumeLabel: Int = 0

  /**
   * Used for bodies with a single captured value. extra stays null here until create or
   * invokeSuspend fills it. The 2 passed to super is the lambda's arity.
   */
  constructor(caseNumber: Int, completion: Continuation<Any?>?, firstArg: Any?) : super(2, completion) {
    this.caseNumber = caseNumber
    this.firstArg = firstArg
  }

  /**
   * Used for bodies with two captured values. The second capture, such as a handler, importer,
   * item source or function, goes in extra.
   */
  constructor(caseNumber: Int, completion: Continuation<Any?>?, extra: Any?, firstArg: Any?) : super(2, completion) {
    this.caseNumber = caseNumber
    this.extra = extra
    this.firstArg = firstArg
  }

  // The playlist id is kept in resumeLabel; this body never suspends.
  constructor(model: PlaylistViewModel, playlistId: Int, target: MutableLiveValue, completion: Continuation<Any?>?) : super(2, completion) {
    // The fixed case number lets create rebuild this body with the same id, model and target.
    this.caseNumber = 28
    this.firstArg = model
    this.resumeLabel = playlistId
    this.extra = target
  }

  /**
   * Fixes the case to 7, with the database kept in extra and the block in firstArg so that create
   * and invokeSuspend can cast them back.
   */
  constructor(completion: Continuation<Any?>?, block: DatabaseBlock, database: Database) : super(2, completion) {
    this.caseNumber = 7
    this.extra = database
    this.firstArg = block
  }

  /**
   * Takes the flow first and the case number last. Cases 8, 12, 14 to 16, 18, 23 to 26 and 29 are
   * built this way, so the flow to collect ends up in extra.
   */
  constructor(flow: Flow<Any?>, completion: Continuation<Any?>?, firstArg: Any?, caseNumber: Int) : super(2, completion) {
    this.caseNumber = caseNumber
    this.extra = flow
    this.firstArg = firstArg
  }

  /**
   * Builds a new instance for every start, so a running copy's resumeLabel and extra never leak
   * into another start. Cases 2, 6, 11, 13 and 17 keep the value argument in extra, which is the
   * collector, producer scope, coroutine scope or cache key. The other cases ignore value and copy
   * only their captures.
   */
  override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = when (caseNumber) {
    0 -> MusicCoroutineLambda(0, completion, firstArg as LoaderJob)
    1 -> MusicCoroutineLambda(1, completion, extra as PurchaseHandler, firstArg as Purchase)
    // extra holds the FlowCollector that invoke passes as p1, and invokeSuspend hands it to the
    // source.
    2 -> {
      val lambda = MusicCoroutineLambda(2, completion, firstArg as AbstractFlowSource)
      lambda.extra = value
      lambda
    }
    3 -> MusicCoroutineLambda(3, completion, extra as Flow<Any?>, firstArg as ForwardingCollector)
    4 -> MusicCoroutineLambda(4, completion, extra as TwoArgFunction, firstArg as EventPayload)
    5 -> MusicCoroutineLambda(5, completion, extra as TwoArgFunction, firstArg as ValueHolder)
    6 -> {
      val lambda = MusicCoroutineLambda(6, completion, firstArg as TrackerController)
      lambda.extra = value
      lambda
    }
    7 -> {
      val database = extra as Database
      MusicCoroutineLambda(completion, firstArg as DatabaseBlock, database)
    }
    8 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as ValueObserver, 8)
    9 -> MusicCoroutineLambda(9, completion, extra as UriImporter, firstArg as Uri)
    10 -> MusicCoroutineLambda(10, completion, firstArg as LoaderRequest)
    11 -> {
      val lambda = MusicCoroutineLambda(11, completion, firstArg as Flow<Any?>)
      lambda.extra = value
      lambda
    }
    12 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as ListeningStatsFragment, 12)
    13 -> {
      val lambda = MusicCoroutineLambda(13, completion, firstArg as MainActivity)
      lambda.extra = value
      lambda
    }
    14 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as ListStateObserver, 14)
    15 -> MusicCoroutineLambda(extra as FlowSource, completion, firstArg as StateHost, 15)
    16 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as StateHost, 16)
    17 -> {
      val lambda = MusicCoroutineLambda(17, completion, firstArg as CachingLoader)
      lambda.extra = value
      lambda
    }
    18 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as ScreenStateObserver, 18)
    19 -> MusicCoroutineLambda(19, completion, extra as MetadataSourceSheet, firstArg as SongSource)
    20 -> MusicCoroutineLambda(20, completion, firstArg as MusicService)
    21 -> MusicCoroutineLambda(21, completion, extra as ItemSource, firstArg as Song)
    22 -> MusicCoroutineLambda(22, completion, extra as ItemSource, firstArg as Lyrics)
    23 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as PlayerBottomControlsMD3Fragment, 23)
    24 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as PlayerControlsMD3Fragment, 24)
    25 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as PlayerControlsMD4Fragment, 25)
    26 -> MusicCoroutineLambda(extra as Flow<Any?>, completion, firstArg as ViewStateObserver, 26)
    27 -> MusicCoroutineLambda(27, completion, firstArg as LoaderCall)
    // Passes resumeLabel through so the copy gets the playlist id rather than a resume point.
    28 -> MusicCoroutineLambda(firstArg as PlaylistViewModel, resumeLabel, extra as MutableLiveValue, completion)
    else -> MusicCoroutineLambda(extra as PremiumStateFlow, completion, firstArg as PremiumDialog, 29)
  }

  /**
   * Casts p1 to the receiver type the case expects and p2 to the continuation, then runs a fresh
   * copy from label 0. The result is either COROUTINE_SUSPENDED or the body's final value, except
   * for case 28.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (caseNumber) {
    // For these cases the receiver is a flow collector, and create stores it in extra for the body
    // to use.
    2, 11 -> (create(p1 as FlowCollector<Any?>, p2 as Continuation<Any?>) as MusicCoroutineLambda).invokeSuspend(UnitType.INSTANCE)
    6 -> (create(p1 as ProducerScope, p2 as Continuation<Any?>) as MusicCoroutineLambda).invokeSuspend(UnitType.INSTANCE)
    // The cache key becomes the copy's extra, and case 17 looks it up.
    17 -> (create(p1 as CacheKey, p2 as Continuation<Any?>) as MusicCoroutineLambda).invokeSuspend(UnitType.INSTANCE)
    // The body's return value is dropped and Unit is returned. This matches the fact that case 28
    // does not suspend.
    28 -> {
      val lambda = create(p1 as CoroutineScope, p2 as Continuation<Any?>) as MusicCoroutineLambda
      val unit = UnitType.INSTANCE
      lambda.invokeSuspend(unit)
      unit
    }
    else -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as MusicCoroutineLambda).invokeSuspend(UnitType.INSTANCE)
  }

  /**
   * Each case is a small state machine. Label 0 does the work up to the first suspending call,
   * higher labels pick up after a resume, and result carries either the resumed value or a
   * failure.
   */
  override fun invokeSuspend(result: Any?): Any? {
    // Return values are compared with this marker by identity to tell a suspension apart from a
    // value that arrived directly.
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (caseNumber) {
      0 -> {
        val loaded: Any?
        val target: LiveValue
        when (resumeLabel) {
          0 -> {
            // Rethrows the failure if the coroutine was resumed with one, before any work starts.
            CoroutineUtils.throwOnFailure(result)
            val job = firstArg as LoaderJob
            target = job.target
            val loader = job.loader
            val args = job.args
            // The target is parked in extra because locals do not survive a suspension. Branch 1
            // reads it back.
            extra = target
            // The label is set before the call, so a resume from inside load enters branch 1.
            resumeLabel = 1
            // If load completes without suspending, execution falls straight through to setting
            // the value. If it suspends, the loaded value arrives later as result.
            loaded = loader.load(args, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            target = extra as MutableLiveValue
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The loaded value is wrapped in LoadResult whichever way it arrived.
        target.setValue(LoadResult(loaded))
        return UnitType.INSTANCE
      }
      1 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            // Saves the purchase's skus through the handler's store. The body ends with Unit once
            // save completes, whether directly or after a resume.
            val store = (extra as PurchaseHandler).purchaseStore
            val skus = (firstArg as Purchase).skus
            resumeLabel = 1
            if (store.save(skus, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      2 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val collector = extra as FlowCollector<Any?>
            val source = firstArg as AbstractFlowSource
            resumeLabel = 1
            // Hands the collector that invoke received to the source, so this body finishes when
            // the source stops emitting into it.
            if (source.collectInto(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      3 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val collector = firstArg as ForwardingCollector
            resumeLabel = 1
            // Collects the captured flow into the forwarding collector until the flow completes.
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      4 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val function = extra as TwoArgFunction
            val payload = firstArg as EventPayload
            resumeLabel = 1
            // The function's return value is returned as is. The marker suspends this body, and
            // any other value becomes the result at once.
            return function.invoke(payload, this)
          }
          1 -> {
            CoroutineUtils.throwOnFailure(result)
            // On resume, the function's result becomes this body's result.
            return result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
      5 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val function = extra as TwoArgFunction
            // Passes the holder's current value, read once at start, to the function.
            val value = (firstArg as ValueHolder).value
            resumeLabel = 1
            return function.invoke(value, this)
          }
          1 -> {
            CoroutineUtils.throwOnFailure(result)
            return result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
      6 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val scope = extra as ProducerScope
            val controller = firstArg as TrackerController
            // The listener ties the controller to the producer scope that this body's flow emits
            // through.
            val listener = TrackerListener(controller, scope)
            val tracker = controller.tracker
            // The add, the first-listener check and the first delivery happen under the tracker
            // lock, so they do not interleave with other listeners being added under the same
            // lock.
            synchronized(tracker.lock) {
              // If add reports false, nothing is started or delivered for this listener.
              if (tracker.listeners.add(listener)) {
                // the first listener starts tracking from a freshly read state
                if (tracker.listeners.size == 1) {
                  // The state is read fresh before tracking starts, so the first value reflects
                  // the present state and not an old one.
                  tracker.currentState = tracker.readState()
                  Logger.get()
                  Objects.toString(tracker.currentState)
                  tracker.startTracking()
                }
                // The new listener receives the current state at once, without waiting for a
                // change.
                listener.onStateChanged(tracker.currentState)
              }
            }
            val closeAction = CloseAction(controller, 4, listener)
            resumeLabel = 1
            // Suspends on the producer scope with closeAction. The body completes with Unit after
            // that returns.
            if (ChannelUtils.awaitClose(scope, closeAction, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      7 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val database = extra as Database
            val block = firstArg as DatabaseBlock
            // The database and block are wrapped into a transaction body that withConnection runs.
            val transaction = DatabaseBlockLambda(database, null, block, 1)
            resumeLabel = 1
            // The connection call's result is returned directly, so a value that is not the marker
            // completes the body with that value.
            return database.withConnection(false, transaction, this)
          }
          1 -> {
            CoroutineUtils.throwOnFailure(result)
            return result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
      8 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val observer = firstArg as ValueObserver
            // The integer picks the collector's behaviour for this target. The other flow cases
            // pass their own numbers, such as 3, 4, 5 and 8 to 11.
            val collector = ObserverCollector(1, observer)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      9 -> {
        // The importer is read outside the label switch because both branches and the collector
        // use it.
        val importer = extra as UriImporter
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val uriSource = importer.uriSource
            val uri = firstArg as Uri
            // Builds a flow whose block reads the uri through the importer's source.
            val readLambda = UriReadLambda(7, null, uriSource, uri)
            val uriFlow = BlockFlow(readLambda)
            // flowOn moves the upstream read onto IoScheduler, and the adapted flow is then
            // collected here into a collector bound to the importer.
            val adapted = FlowOperators.adapt(CoroutineUtils.flowOn(uriFlow, IoScheduler.INSTANCE))
            val collector = ObserverCollector(2, importer)
            resumeLabel = 1
            if (adapted.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      10 -> {
        val loaded: Any?
        val target: LiveValue
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val request = firstArg as LoaderRequest
            target = request.target
            val loader = request.loader
            val args = request.args
            extra = target
            resumeLabel = 1
            loaded = loader.load(args, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            target = extra as MutableLiveValue
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        target.setValue(LoadResult(loaded))
        return UnitType.INSTANCE
      }
      11 -> {
        val collector: FlowCollector<Any?>
        val loaded: Any?
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            // The collector is kept in extra across the firstOrNull suspension and read back in
            // branch 1.
            collector = extra as FlowCollector<Any?>
            val source = firstArg as Flow<Any?>
            extra = collector
            resumeLabel = 1
            // Waits for the first element of the source, or null if it ends without emitting.
            loaded = CoroutineUtils.firstOrNull(source, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            collector = extra as FlowCollector<Any?>
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          2 -> {
            CoroutineUtils.throwOnFailure(result)
            return UnitType.INSTANCE
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null or missing list is replaced by an empty list, so the collector gets a list in
        // every case. For example, a source that ends with no element leads to one emission of
        // EmptyList.
        val list = loaded as List<Any?>?
        val items = list ?: EmptyList.INSTANCE
        // extra is cleared before the emit suspension, since branch 2 only finishes the body.
        extra = null
        resumeLabel = 2
        // Label 2 means that a resume after emit goes straight to returning Unit.
        if (collector.emit(items, this) === suspended) return suspended
        return UnitType.INSTANCE
      }
      12 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val fragment = firstArg as ListeningStatsFragment
            // Values from the flow are routed to the stats fragment through collector kind 3.
            val collector = ObserverCollector(3, fragment)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      13 -> {
        // The activity is read outside the switch because branch 0 uses it to build the collector.
        val activity = firstArg as MainActivity
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val scope = extra as CoroutineScope
            // Collects the view model's UI state flow. The collector receives the scope that
            // invoke passed, so it can work within that scope.
            val uiState = activity.viewModel().uiState
            val collector = MainStateCollector(scope, activity)
            resumeLabel = 1
            if (uiState.flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // collecting this flow never completes normally
        throw NothingValueException()
      }
      14 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val observer = firstArg as ListStateObserver
            // Values from the flow go to the list observer through collector kind 4.
            val collector = ObserverCollector(4, observer)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      15 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            // The source is typed as AbstractFlowSource here. Case 16 does the same with a plain
            // flow and passes 1 instead of 0 to StateHostCollector.
            val source: AbstractFlowSource = extra as FlowSource
            val host = firstArg as StateHost
            val collector = StateHostCollector(host, 0)
            resumeLabel = 1
            if (source.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      16 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val host = firstArg as StateHost
            // The same host type as case 15, with collector variant 1.
            val collector = StateHostCollector(host, 1)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      17 -> {
        // The loader is read outside the switch, but only branch 0 needs it, for the cache lookup
        // and the background block.
        val loader = firstArg as CachingLoader
        val loaded: Any?
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val key = extra as CacheKey
            // On a cache hit the value is returned at once and nothing is suspended. A miss
            // computes the value on Dispatchers.DEFAULT.
            val cached = loader.cache[key] as CachedValue?
            if (cached != null) return cached
            val block = BackgroundLambda(12, null, key, loader)
            resumeLabel = 1
            // The background block receives the key and the loader.
            loaded = CoroutineUtils.withContext(Dispatchers.DEFAULT, block, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The result must not be null. A null from the background block would fail this cast.
        return loaded as CachedValue
      }
      18 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val observer = firstArg as ScreenStateObserver
            // Values from the flow go to the screen observer through collector kind 5.
            val collector = ObserverCollector(5, observer)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      19 -> {
        // The sheet is read outside the switch because branches 0 and 1 both lead to the
        // result-posting code below.
        val sheet = extra as MetadataSourceSheet
        val loaded: Any?
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val viewModel: MetadataSourceSheetViewModel = sheet.viewModel()
            val source = firstArg as SongSource
            resumeLabel = 1
            // The view model loads a map from tag field to value for the chosen song source.
            loaded = viewModel.load(source, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val fields = loaded as Map<TagField, String?>
        val fragmentManager = sheet.parentFragmentManager
        // Values are stored under each field's name, and a null value is kept as a null string.
        val prefilledFields = Bundle()
        fields.forEach { (field, value) -> prefilledFields.putString(field.name, value) }
        // Posts two entries under the request key: the bundle of values and an array of the field
        // names. For example, a map with two fields gives a two-entry bundle and a two-name array.
        fragmentManager.setFragmentResult(
          "metadata_source_request",
          bundleOf(
            Pair("metadata_source_fields", prefilledFields),
            Pair("metadata_source_changed_fields", fields.keys.map { it.name }.toTypedArray())
          )
        )
        // The sheet is dismissed only after the result has been posted.
        sheet.dismiss()
        return UnitType.INSTANCE
      }
      // Labels mean: 0 is the start, 1 is after the queue became ready, 2 is after a hasNext call
      // and 3 is after a playlist intent finished on IO.
      20 -> {
        val service = firstArg as MusicService
        val iterator: ChannelIterator
        var hasNext: Any?
        if (resumeLabel == 2) {
          iterator = extra as ChannelIterator
          CoroutineUtils.throwOnFailure(result)
          hasNext = result
        } else {
          // After a playlist intent finishes, the next step is asking for the next intent, so
          // control skips the restore steps.
          if (resumeLabel == 3) {
            iterator = extra as ChannelIterator
            CoroutineUtils.throwOnFailure(result)
          } else {
            if (resumeLabel == 0) {
              CoroutineUtils.throwOnFailure(result)
              val queueState = service.queueState
              val stateFlow = queueState.state
              // The predicate passed to firstMatching decides when the queue state counts as
              // ready.
              val readyCheck = QueueLambda(2, null, 0)
              resumeLabel = 1
              // Suspends until the queue's state flow emits a value that matches readyCheck. The
              // restore steps below run after that.
              if (CoroutineUtils.firstMatching(stateFlow, readyCheck, this) === suspended) return suspended
            } else if (resumeLabel == 1) {
              CoroutineUtils.throwOnFailure(result)
            } else {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Broadcasts the shuffle and repeat mode changes before the queue position is touched.
            service.notifyChange("com.pelvefen.music.shufflemodechanged")
            service.notifyChange("com.pelvefen.music.repeatmodechanged")
            // skipTo is called with null as the target.
            service.skipTo(null)
            service.demoteFromForeground()
            val crossfade = (service.getSettings() as AppSettings).crossfadeDuration
            // The session is closed with the crossfade length only when crossfade is above 0 and
            // the player's duration is longer than it. With crossfade 0 this step is skipped.
            if (crossfade > 0 && service.getPlayer().duration > crossfade) {
              service.closeAudioEffectSession(crossfade)
            }
            // The service is marked as restored, with reason RESTORE, before the meta and queue
            // changes are sent.
            service.isRestored = true
            service.stateReason = StateReason.RESTORE
            service.sendChange("com.pelvefen.music.metachanged")
            service.sendChange("com.pelvefen.music.queuechanged")
            // A playing notification is built when the service is not in the foreground and its
            // player equals Players.DEFAULT.
            if (!service.isForeground() && service.getPlayer() == Players.DEFAULT) {
              service.buildPlayingNotification()
            }
            val channel = service.intentChannel
            // The iterator over the service's intent channel is kept in extra across every later
            // suspension.
            iterator = ChannelIterator(channel)
          }
          extra = iterator
          resumeLabel = 2
          // Suspends until the channel has another intent or is closed.
          hasNext = iterator.hasNext(this)
          if (hasNext === suspended) return suspended
        }
        // handle intents from the service's channel until it is closed
        while (true) {
          // false means the channel has closed, and the body ends with Unit.
          if (!(hasNext as Boolean)) return UnitType.INSTANCE
          val intent = iterator.next() as Intent
          when (intent.action) {
            "com.pelvefen.music.play.playlist" -> {
              // A playlist intent is handled on IoScheduler. Label 3 brings control back to ask
              // for the next intent.
              val playPlaylist = BackgroundLambda(18, null, service, intent)
              extra = iterator
              resumeLabel = 3
              if (CoroutineUtils.withContext(IoScheduler.INSTANCE, playPlaylist, this) === suspended) return suspended
            }
            else -> MusicService.handleIntent(service, intent)
          }
          // The next intent is requested only after the current one has been handled, so intents
          // are processed one at a time in channel order.
          extra = iterator
          resumeLabel = 2
          hasNext = iterator.hasNext(this)
          if (hasNext === suspended) return suspended
        }
      }
      21 -> {
        val unit = UnitType.INSTANCE
        val loaded: Any?
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val song = firstArg as Song
            val source = extra as ItemSource
            // The lyrics lookup for the song runs on IoScheduler.
            val lookup = BackgroundLambda(20, null, song, source)
            resumeLabel = 1
            loaded = CoroutineUtils.withContext(IoScheduler.INSTANCE, lookup, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null result means no lyrics, and the body returns Unit without emitting anything.
        val lyrics = loaded as Lyrics?
        if (lyrics != null) {
          (extra as ItemSource).lyrics = lyrics
          val source = extra as ItemSource
          val song = firstArg as Song
          val holder = source.host
          var currentLine: String?
          if (lyrics.isSynced) {
            val controller = (holder.service as MusicService).controller
            val state = controller?.getState()
            if (state == null || !state.active) {
              // lineIndexAt maps the playback position to a line index, or to null when no line
              // fits.
              val index = lyrics.lineIndexAt((holder.service as MusicService).getCurrentPosition())
              if (index != null) {
                currentLine = lyrics.lines[index]
                if (StringUtils.isBlank(currentLine)) {
                  currentLine = null
                }
              } else {
                currentLine = null
              }
            } else {
              currentLine = null
            }
          } else {
            currentLine = null
          }
          val timestamps = lyrics.timestamps
          val lines = lyrics.lines
          // The capacity estimate is each line's length plus 11: 10 characters for the bracketed
          // time and 1 for the newline. Lines of 5 and 6 characters give 16 + 17 = 33.
          var capacity = 0
          for (line in lines) {
            capacity = line.length + 11 + capacity
          }
          // one "[mm:ss.xx]text" line per timestamp
          val builder = StringBuilder(capacity)
          // Runs over the timestamps and reads the line at the same index, so lines must hold at
          // least as many entries as timestamps.
          for (index in timestamps.indices) {
            var time = timestamps[index]
            // Negative times are written as 0, which gives "[00:00.00]".
            if (time < 0) {
              time = 0
            }
            // For 75430 ms, minutes = 1, seconds = 75 % 60 = 15 and hundredths = 430 / 10 = 43,
            // which gives "[01:15.43]".
            val minutes = time / 60000
            val seconds = time / 1000 % 60
            val hundredths = time % 1000 / 10
            builder.append('[')
            // Each part is padded to two digits. Minutes of 100 or more print with three digits.
            if (minutes < 10) {
              builder.append('0')
            }
            builder.append(minutes)
            builder.append(':')
            if (seconds < 10) {
              builder.append('0')
            }
            builder.append(seconds)
            builder.append('.')
            if (hundredths < 10) {
              builder.append('0')
            }
            builder.append(hundredths)
            builder.append(']')
            builder.append(lines[index])
            builder.append('\n')
          }
          val lyricText = builder.toString()
          // The payload carries the whole timestamped text plus the song title and artist name.
          val payload = JSONObject()
            .put("lyric", lyricText)
            .put("songName", song.title)
            .put("artist", song.artistName)
            .toString()
          // The payload and the current line (which may be null) are emitted together.
          source.emit(PremiumSource(payload, currentLine))
          // Synced lyrics on a service that is playing start case 22 in the source's scope, and
          // the job is kept in lyricsJob.
          if (lyrics.isSynced && ((extra as ItemSource).host.service as MusicService).isPlaying()) {
            val target = extra as ItemSource
            target.lyricsJob = CoroutineUtils.launch(target.scope, null, null, MusicCoroutineLambda(22, null, target, lyrics), 3)
          }
        }
        return unit
      }
      22 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val source = extra as ItemSource
            val lyrics = firstArg as Lyrics
            resumeLabel = 1
            // Hands the source and lyrics to syncLyrics and finishes with Unit when that returns.
            if (ItemSource.syncLyrics(source, lyrics, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      23 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val fragment = firstArg as PlayerBottomControlsMD3Fragment
            // Values from the flow go to the bottom controls fragment through collector kind 8.
            val collector = ObserverCollector(8, fragment)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      24 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val fragment = firstArg as PlayerControlsMD3Fragment
            // Values from the flow go to this controls fragment through collector kind 9.
            val collector = ObserverCollector(9, fragment)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      25 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val fragment = firstArg as PlayerControlsMD4Fragment
            // Values from the flow go to this controls fragment through collector kind 10.
            val collector = ObserverCollector(10, fragment)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      26 -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val flow = extra as Flow<Any?>
            val observer = firstArg as ViewStateObserver
            // Values from the flow go to the view state observer through collector kind 11.
            val collector = ObserverCollector(11, observer)
            resumeLabel = 1
            if (flow.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
      27 -> {
        val loaded: Any?
        val target: LiveValue
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val call = firstArg as LoaderCall
            target = call.target
            val loader = call.loader
            val args = call.args
            // Same pattern as case 0: the target waits in extra while load may be suspended.
            extra = target
            resumeLabel = 1
            loaded = loader.load(args, this)
            if (loaded === suspended) return suspended
          }
          1 -> {
            target = extra as MutableLiveValue
            CoroutineUtils.throwOnFailure(result)
            loaded = result
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The loaded value is wrapped in LoadResult and set on the target, whether it arrived
        // directly or after a resume.
        target.setValue(LoadResult(loaded))
        return UnitType.INSTANCE
      }
      28 -> {
        // The body runs straight through with no labels. Only a failed result stops it.
        CoroutineUtils.throwOnFailure(result)
        val model = firstArg as PlaylistViewModel
        val source = model.source
        val playlistId = resumeLabel
        // Searches the source's playlists for the one whose id matches the id held in resumeLabel.
        val playlist = CollectionSearch.find((source as PlaylistSourceImpl).playlists, true, false, PlaylistIdPredicate(playlistId, 0)) as PlaylistItem?
        var location: String? = null
        if (playlist != null) {
          val application = model.getApplication<Application>()
          // The location is resolved against the application context only when a playlist was
          // found.
          location = MediaUtils.resolve(playlist, application)
        }
        (extra as MutableLiveValue).postValue(location)
        return UnitType.INSTANCE
      }
      else -> {
        when (resumeLabel) {
          0 -> {
            CoroutineUtils.throwOnFailure(result)
            val premiumState = extra as PremiumStateFlow
            val dialog = firstArg as PremiumDialog
            // Collects the premium state into a collector bound to the dialog until the flow
            // completes.
            val collector = PremiumDialogCollector(dialog, 0)
            resumeLabel = 1
            if (premiumState.collect(collector, this) === suspended) return suspended
          }
          1 -> CoroutineUtils.throwOnFailure(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitType.INSTANCE
      }
    }
  }
}
