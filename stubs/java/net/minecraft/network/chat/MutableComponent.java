// Stand-in for Minecraft 1.21.1's net.minecraft.network.chat.MutableComponent (Minecraft is not served by Maven Central).
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** The one component implementation: a literal or a translatable, a style and siblings. */
public final class MutableComponent implements Component {
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d{1,9})\\$)?s|%%");

    /** The literal text, or the translation key when {@link #args} is not null. */
    final String text;
    final String fallback;
    final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String fallback, Object[] args) {
        this.text = text;
        this.fallback = fallback;
        this.args = args;
    }

    @Override public Style getStyle() { return style; }

    /** The live list of siblings. */
    @Override public List<Component> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (args == null) sb.append(text);
        else translate(sb);
        for (Component sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    private void translate(StringBuilder sb) {
        String template = Language.getInstance().getOrDefault(text, fallback != null ? fallback : text);
        Matcher m = ARGUMENT.matcher(template);
        int last = 0, next = 0;
        while (m.find()) {
            sb.append(template, last, m.start());
            last = m.end();
            int i = m.group().equals("%%") ? -2 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (i == -2) sb.append('%');
            else if (i < 0 || i >= args.length) sb.append(m.group());
            else sb.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
        }
        sb.append(template, last, template.length());
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, fallback, args == null ? null : args.clone());
        copy.style = style;
        for (Component sibling : siblings) copy.siblings.add(sibling.copy());
        return copy;
    }

    /** Adds {@code sibling} at the end. */
    public MutableComponent append(Component sibling) {
        siblings.add(Objects.requireNonNull(sibling));
        return this;
    }

    /** Adds a literal at the end. */
    public MutableComponent append(String text) { return append(Component.literal(text)); }

    /** Applies the formats to the style. */
    public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }

    /** Replaces the style with {@code op} applied to it. */
    public MutableComponent withStyle(UnaryOperator<Style> op) { return setStyle(op.apply(style)); }

    /** Merges {@code style} in; its set values win. */
    public MutableComponent withStyle(Style style) { return setStyle(style.applyTo(this.style)); }

    /** Replaces the style. */
    public MutableComponent setStyle(Style style) {
        this.style = Objects.requireNonNull(style);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && Objects.equals(fallback, c.fallback)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, fallback, Arrays.hashCode(args), style, siblings); }

    /** The plain string. */
    @Override public String toString() { return getString(); }
}
