// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** The one component kind: a literal, or a translation key with arguments; a style; siblings. */
public final class MutableComponent implements Component {
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s|%%");

    /** The literal text, or the translation key when args is not null. */
    final String text;
    final String fallback;
    final Object[] args;
    final List<Component> siblings = new ArrayList<>();
    Style style = Style.EMPTY;

    MutableComponent(String text, String fallback, Object[] args) {
        this.text = text;
        this.fallback = fallback;
        this.args = args;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (args == null) {
            out.append(text);
        } else {
            // The translation, else the fallback, else the key, with %s and %1$s filled in.
            String template = Language.getInstance().getOrDefault(text, fallback != null ? fallback : text);
            Matcher m = ARGUMENT.matcher(template);
            int next = 0;
            while (m.find()) {
                int i = m.group().equals("%%") ? -1 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // In this stub, a placeholder with no matching argument stays as written.
                // Minecraft instead shows the whole template unfilled.
                Object arg = i >= 0 && i < args.length ? args[i] : m.group();
                m.appendReplacement(out, Matcher.quoteReplacement(i == -1 ? "%"
                        : arg instanceof Component c ? c.getString() : String.valueOf(arg)));
            }
            m.appendTail(out);
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, fallback, args);
        copy.style = style;
        // This stub copies each sibling, while Minecraft's copy puts the same sibling objects into
        // a new list.
        siblings.forEach(s -> copy.siblings.add(s.copy()));
        return copy;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }
}
