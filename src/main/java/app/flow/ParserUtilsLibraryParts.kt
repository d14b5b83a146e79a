package app.flow

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.errors.ErrorAdapterProvider
import app.flags.FlagDefaults
import app.flags.ValueSupplier
import app.json.configureReader
import app.network.LazyJsonDecoder
import app.oracle.OracleAdapterProvider
import app.oracle.OracleClient
import app.oracle.json.OracleMoshi
import app.oracle.requests.OracleRequest
import app.outcomes.unwrap
import app.requests.RequestSource
import app.results.None
import app.results.Outcome
import app.results.Some
import app.schema.Schema
import app.tasks.awaitTask
import app.ui.geometry.PackedSize
import app.ui.graphics.TintFilter
import app.ui.platform.LocalScreenDensity
import app.ui.text.TextLayout
import app.ui.text.paragraphIndexFor
import app.ui.vector.GroupRenderNode
import app.ui.vector.GroupSpec
import app.ui.vector.PathRenderNode
import app.ui.vector.PathSpec
import app.ui.vector.VectorImage
import app.ui.vector.VectorImagePainter
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.brimedex.requests.GiftCodeRedemptionRequest
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpk
import com.squareup.moshi.JsonReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okio.Buffer


/**
 * Split from ParserUtils: the library code R8 merged into it (kotlinx-datetime format parser
 * chains, compose vector/text internals, gms measurement flags) and the Oracle gift-code and
 * raw-map pieces that wait for the Oracle client. Left out of the build.
 */
class ParserUtilsLibraryParts(val kind: Int) : ValueSupplier {
  override fun zza(): Any =
      when (kind) {
        10 -> zzpk.zzb()
        else -> {
          FlagDefaults.values
          zzoy.zzc()
        }
      }

  companion object {
    val booleanInstance: ParserUtilsLibraryParts = ParserUtilsLibraryParts(10);

    val listInstance: ParserUtilsLibraryParts = ParserUtilsLibraryParts(11);

    /**
     * Folds right to left, so each chain is followed at its leaves by the merge of all later
     * chains; an empty list yields an empty chain.
     */
    fun <T> buildTree(conversionFunctions: List<OperationChain<T>>): OperationChain<T> {
      val initialNodes = emptyList<Nothing>();
      var currentNode: OperationChain<T> = OperationChain(initialNodes, initialNodes);
      if (conversionFunctions.isNotEmpty()) {
        // Starting at size lets the iterator walk backwards from the last chain.
        val iterator: ListIterator<OperationChain<T>> = conversionFunctions.listIterator(conversionFunctions.size);
        while (iterator.hasPrevious()) {
          currentNode = mergeNodes(owned = iterator.previous(), other = currentNode);
        }
      }
      return partitionNodes(currentNode, initialNodes);
    }

    /**
     * Appends other below every leaf of owned, e.g. [a] with children [b], [c] merged with [d]
     * gives [a] with children [b, d], [c, d].
     */
    fun <T> mergeNodes(owned: OperationChain<T>, other: OperationChain<T>): OperationChain<T> {
      // A leaf takes other's operations after its own and inherits other's children.
      if (owned.followedBy.isEmpty()) {
        return OperationChain(owned.operations + other.operations, other.followedBy);
      };
      return OperationChain(owned.operations, owned.followedBy.map { child -> mergeNodes(owned = child, other = other) });
    }

    /**
     * Joins consecutive handler responders into a single one and moves deferred responders
     * down to the leaves of the tree.
     */
    fun <T> partitionNodes(owned: OperationChain<T>, deferred: List<Responder<T>>): OperationChain<T> {
      val extractedNodes: ArrayList<Responder<T>> = ArrayList<Responder<T>>();
      val pendingDeferred: MutableList<Responder<T>> = deferred.toMutableList();
      // Null means no run of handlers is open; deferred responders do not close a run, so handlers
      // on both sides of one are joined.
      var accumulatedHandlers: MutableList<Handler<T>>? = null;
      for (fn: Responder<T> in owned.operations) {
        if (fn is HandlerResponder) {
          if (accumulatedHandlers != null) {
            accumulatedHandlers.addAll(fn.operations);
          } else {
            accumulatedHandlers = fn.operations.toMutableList();
          }
        } else if (fn is DeferredResponder) {
          // Taken out of this level and handed to every child, so each leaf collects the deferred
          // responders of all its ancestors.
          pendingDeferred.add(fn);
        } else {
          // Any other responder closes the open run first, keeping the original order.
          if (accumulatedHandlers != null) {
            extractedNodes.add(HandlerResponder(accumulatedHandlers));
            accumulatedHandlers = null;
          }
          extractedNodes.add(fn);
        }
      }
      // A child left without operations is replaced by its own children; with no children at all,
      // one leaf holding the pending deferred responders is used.
      val processedNodes: List<OperationChain<T>> = owned.followedBy.flatMap { child ->
        val partitionedChild: OperationChain<T> = partitionNodes(child, pendingDeferred);
        if (partitionedChild.operations.isEmpty()) {
          partitionedChild.followedBy.ifEmpty { listOf(partitionedChild) }
        } else {
          listOf(partitionedChild)
        }
      }.ifEmpty { listOf(OperationChain(pendingDeferred, emptyList())) };
      // Without a trailing run of handlers the node is complete.
      val handlers: List<Handler<T>> = accumulatedHandlers
          ?: return OperationChain(extractedNodes, processedNodes);
      // A trailing run is pushed into every child when any child starts with handlers, e.g. run
      // [h1] and children [H(h2), x] and [y] give [H(h1, h2), x] and [H(h1), y].
      if (processedNodes.any { it.operations.firstOrNull() is HandlerResponder }) {
        return OperationChain(extractedNodes, processedNodes.map { node ->
          val head: Responder<T>? = node.operations.firstOrNull();
          when {
            head is HandlerResponder ->
                OperationChain(listOf(HandlerResponder(handlers + head.operations)) + node.operations.drop(1), node.followedBy)
            head == null ->
                OperationChain(listOf(HandlerResponder(handlers)), node.followedBy)
            else ->
                OperationChain(listOf(HandlerResponder(handlers)) + node.operations, node.followedBy)
          }
        });
      }
      // Otherwise the run stays here, after the other responders.
      extractedNodes.add(HandlerResponder(handlers));
      return OperationChain(extractedNodes, processedNodes);
    }

    fun buildGroup(target: GroupRenderNode, source: GroupSpec) {
      for (index in 0 until source.children.size) {
        val child = source.children[index];
        if (child is PathSpec) {
          val node = PathRenderNode();
          node.pathData = child.pathData;
          node.fillType = child.fillType;
          node.name = child.name;
          node.fill = child.fill;
          node.fillAlpha = child.fillAlpha;
          node.stroke = child.stroke;
          node.strokeAlpha = child.strokeAlpha;
          node.strokeLineWidth = child.strokeLineWidth;
          node.strokeLineCap = child.strokeLineCap;
          node.strokeLineJoin = child.strokeLineJoin;
          node.strokeLineMiter = child.strokeLineMiter;
          node.trimPathStart = child.trimPathStart;
          node.trimPathEnd = child.trimPathEnd;
          node.trimPathOffset = child.trimPathOffset;
          target.insertAt(index, node);
        } else if (child is GroupSpec) {
          val group = GroupRenderNode();
          group.name = child.name;
          group.rotation = child.rotation;
          group.scaleX = child.scaleX;
          group.scaleY = child.scaleY;
          group.translationX = child.translationX;
          group.translationY = child.translationY;
          group.pivotX = child.pivotX;
          group.pivotY = child.pivotY;
          group.clipPathData = child.clipPathData;
          // The nested group is filled before it is inserted into its parent.
          buildGroup(group, child);
          target.insertAt(index, group);
        }
      }
    }

    suspend fun awaitResult(source: RequestSource): Any? =
        unwrap(awaitTask(source.request()));

    fun fieldCount(schema: Schema): Int =
        schema.fields.size;

    /**
     * Packs x into the high 32 bits and y into the low 32 bits, as raw float bits.
     */
    fun selectionHandlePosition(layout: TextLayout, offset: Int, isStart: Boolean, handlesCrossed: Boolean): Long {
      val paragraphs = layout.paragraphs;
      val line: Int = paragraphs.lineForOffset(offset);
      if (line >= paragraphs.lineCount) {
        // Both coordinates NaN: no position available.
        return 0x7FC000007FC00000L;
      }
      // An uncrossed start handle or a crossed end handle uses offset itself; otherwise the
      // character before it, never below 0.
      val directionOffset: Int = if (isStart && !handlesCrossed || !isStart && handlesCrossed) offset else maxOf(offset - 1, 0);
      val usePrimaryDirection: Boolean = layout.paragraphDirection(offset) == layout.bidiRunDirection(directionOffset);
      paragraphs.requireOffsetInRange(offset);
      val textLength: Int = paragraphs.intrinsics.annotatedText.text.length;
      val infos = paragraphs.paragraphInfos;
      // An offset equal to the text length has no character, so the last paragraph is used.
      val info = infos[if (offset == textLength) infos.lastIndex else paragraphIndexFor(offset, infos)];
      val x: Float = info.paragraph.horizontalPosition(info.toLocalIndex(offset), usePrimaryDirection)
          .coerceIn(0f, (layout.size shr 32).toInt().toFloat());
      val y: Float = paragraphs.lineBottom(line).coerceIn(0f, (layout.size and 0xFFFFFFFFL).toInt().toFloat());
      // The mask stops a negative y from sign-extending into x's bits.
      return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL);
    }

    suspend fun redeemGiftCode(
      client: OracleClient,
      giftCode: String
    ): Any? {
      val request = GiftCodeRedemptionRequest(giftCode);
      val oracleRequest = OracleRequest(
          path = "v2/users/gift_code/redeem",
          method = OracleHttpRequestMethod.POST,
          body = request);
      val moshi = OracleMoshi.instance;
      // Each adapter is built on first use, through lazy.
      return client.execute(
          oracleRequest,
          LazyJsonDecoder(lazy(OracleAdapterProvider(moshi, 1))),
          LazyJsonDecoder(lazy(ErrorAdapterProvider(moshi, 1))),
          LazyJsonDecoder(lazy(OracleAdapterProvider(moshi, 0))),
          null);
    }

    @Composable
    fun rememberImagePainter(image: VectorImage): VectorImagePainter {
      val density = LocalScreenDensity.current;
      // The painter is rebuilt whenever either the cache key or the density changes.
      val key: Long = (image.cacheKey.toRawBits().toLong() shl 32) or (density.density.toRawBits().toLong() and 0xFFFFFFFFL);
      return remember(key) {
        val root = GroupRenderNode();
        buildGroup(root, image.root);
        val width: Float = density.toPx(image.defaultWidth);
        val height: Float = density.toPx(image.defaultHeight);
        val size: Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL);
        // A NaN viewport dimension falls back to the matching pixel size.
        val viewportWidth: Float = if (image.viewportWidth.isNaN()) Float.fromBits((size shr 32).toInt()) else image.viewportWidth;
        val viewportHeight: Float = if (image.viewportHeight.isNaN()) Float.fromBits((size and 0xFFFFFFFFL).toInt()) else image.viewportHeight;
        val viewport: Long = (viewportWidth.toRawBits().toLong() shl 32) or (viewportHeight.toRawBits().toLong() and 0xFFFFFFFFL);
        val painter = VectorImagePainter(root);
        // 16 marks an unspecified tint color.
        val tint: TintFilter? = if (image.tintColor != 16L) TintFilter(image.tintColor, image.tintBlendMode) else null;
        painter.size.value = PackedSize(size);
        painter.autoMirror.value = image.autoMirror;
        val tree = painter.tree;
        tree.tintFilter.value = tint;
        tree.viewportSize.value = PackedSize(viewport);
        tree.name = image.name;
        painter
      };
    }

    /**
     * Values keep their raw JSON text, e.g. {"a":"x","b":1} maps a to "x" with its quotes and b to
     * 1; a repeated name keeps the last value.
     */
    fun parseStringMap(oracleResponse: String): Map<String, String> = buildMap {
      val buffer = Buffer().writeUtf8(oracleResponse);
      JsonReader.of(buffer).use { jsonReader ->
        configureReader(jsonReader);
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          val name: String = jsonReader.nextName();
          // The source must be closed before the reader can move on.
          val value: String = jsonReader.nextSource().use { it.readUtf8() };
          put(name, value);
        }
        jsonReader.endObject();
      };
    }

  }
}
